/*
 * Covers the modules that authenticate only through the security web service stub, plus the output
 * of WSLoginModule.main. The stub returns every authorization of the account, yet each module must
 * keep only the group of its own system.
 */
package br.gov.ac.tce;

import static br.gov.ac.tce.TesteLogin.principal;
import static br.gov.ac.tce.TesteLogin.roles;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.ac.tce.exemplo.Exemplo;
import br.gov.ac.tce.stubs.Stubs;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Login pelo web service de segurança. */
class SegurancaTest {

	@BeforeAll
	static void iniciar() {
		Stubs.iniciarSeguranca();
	}

	@AfterAll
	static void parar() {
		Stubs.parar();
	}

	@ParameterizedTest
	@CsvSource({ "WSLoginPlanejamento, GESTOR_PLANEJAMENTO", "WSLoginPrestacao, GESTOR_PRESTACAO",
			"WSLoginTransparencia, GESTOR_TRANSPARENCIA", "WSLoginSisAudit, SERVIDOR_EPROCESS",
			"WSLoginAdministracao, GESTOR_ADMINISTRACAO", "WSLoginAnalise, ANALISTA",
			"WSLoginEscolaContas, ALUNO", "WSLoginGeoac, GESTOR_GEOAC" })
	void moduloRecebeSoOsGruposDoSeuSistema(String modulo, String grupo) throws LoginException {
		// Same account for every module; the CSV gives the single role each one must keep, e.g.
		// WSLoginGeoac yields only GESTOR_GEOAC.
		Subject subject = Exemplo.login(modulo, "00000000000", "SENHA_AQUI");

		WSPrincipal principal = principal(subject);
		assertEquals("00000000000", principal.getLogin());
		assertEquals("Fulano de Tal", principal.getUsuario().getNome());
		assertEquals(Set.of(grupo), roles(subject));
	}

	@Test
	void senhaErradaERecusada() {
		assertThrows(LoginException.class, () -> Exemplo.login("WSLoginPlanejamento", "00000000000", "errada"));
		// Here both reads return the same message, so reading it once does not clear it.
		assertEquals("Erro! Usuário ou senha inválido!", WSLoginModule.getAndResetLoginExceptionText());
		assertEquals("Erro! Usuário ou senha inválido!", WSLoginModule.getAndResetLoginExceptionText());
	}

	@Test
	void mainImprimeOUsuarioComSuasEntidades() {
		// System.out is swapped to capture main's output and restored in finally, so a failing
		// main does not leave later tests printing into the buffer.
		PrintStream saidaOriginal = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		// Autoflush and UTF-8 on both ends keep accented names such as "Município" intact in the
		// captured text.
		System.setOut(new PrintStream(saida, true, StandardCharsets.UTF_8));
		try {
			WSLoginModule.main(new String[0]);
		} finally {
			System.setOut(saidaOriginal);
		}
		String texto = saida.toString(StandardCharsets.UTF_8);
		assertTrue(texto.contains("CRC: AC-012345/O"), texto);
		// The \n inside the expected text ties the check to main printing these two values on
		// consecutive lines.
		assertTrue(texto.contains("Prefeitura Municipal de Xapuri\nCODIGO DA ENTIDADE: 1001"), texto);
		assertTrue(texto.contains("Município de Xapuri\nAdministração Direta\nExecutivo"), texto);
		assertTrue(texto.contains("ID VINDO DO CJUR = 7"), texto);
	}
}
