/*
 * Checks the Fake login modules, which accept any password without the security service or the
 * directory. Setup starts only the LICON stub and publishes the database, the other sources these
 * modules still take roles from.
 */
package br.gov.ac.tce;

import static br.gov.ac.tce.TesteLogin.principal;
import static br.gov.ac.tce.TesteLogin.roles;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.gov.ac.tce.exemplo.Exemplo;
import br.gov.ac.tce.stubs.Stubs;

import java.util.Set;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Os módulos Fake, sem o web service de segurança nem o diretório no ar. */
class FakeTest {

	@BeforeAll
	static void iniciar() throws Exception {
		Stubs.iniciarLicon();
		Exemplo.publicarDataSource(Stubs.bancoEprocess());
	}

	@AfterAll
	static void parar() {
		Stubs.parar();
	}

	@ParameterizedTest
	@CsvSource({ "WSLoginPrestacaoFake, ''", "WSLoginTransparenciaFake, ''", "WSLoginsSisAuditFake, ''",
			"WSLoginAnaliseFake, ''", "WSLoginEscolaContasFake, ''", "WSLoginLiconFake, ''",
			"WSLoginEprocessFake, ADMINISTRAR", "WSLoginAdminDECFake, ADMINISTRAR",
			"WSLoginEprocessExternoFake, JURISDICIONADO", "WSLoginAdminDecLDAPFake, EDITAR_DIARIO PUBLICAR_DIARIO" })
	void fakeAutenticaSemServicoERecebeRolesDasOutrasFontes(String modulo, String roles) throws Exception {
		// The password "qualquer" is arbitrary; the user's name must come back equal to the login,
		// joao.
		Subject subject = Exemplo.login(modulo, "joao", "qualquer");

		assertEquals("joao", principal(subject).getUsuario().getNome());
		// An empty CSV column means no roles; otherwise the roles are space-separated, so
		// "EDITAR_DIARIO PUBLICAR_DIARIO" becomes a two-element set.
		assertEquals(roles.isEmpty() ? Set.of() : Set.of(roles.split(" ")), roles(subject));
	}
}
