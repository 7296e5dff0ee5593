/*
 * Runs the LICON login module with both the security and LICON stubs up. It covers a user known to
 * the security service, a user known only to LICON, and logins LICON also refuses. Roles are read
 * from the Roles group left in the Subject.
 */
package br.gov.ac.tce;

import static br.gov.ac.tce.TesteLogin.principal;
import static br.gov.ac.tce.TesteLogin.roles;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.gov.ac.tce.clienteSeg.Autorizacao;
import br.gov.ac.tce.clienteSeg.Entidade;
import br.gov.ac.tce.clienteSeg.Usuario;
import br.gov.ac.tce.exemplo.Exemplo;
import br.gov.ac.tce.stubs.Stubs;

import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Login no LICON. */
class LiconTest {

	@BeforeAll
	static void iniciar() {
		Stubs.iniciarSeguranca();
		Stubs.iniciarLicon();
	}

	@AfterAll
	static void parar() {
		Stubs.parar();
	}

	@Test
	void usuarioDaSegurancaRecebePermissoesDoLiconEGruposDasAutorizacoes() throws LoginException {
		// Roles mix LICON permissions (CADASTRAR_LICITACAO, CONSULTAR_LICITACAO) with group names
		// taken from the user's security-service authorizations.
		assertEquals(Set.of("CADASTRAR_LICITACAO", "CONSULTAR_LICITACAO", "OPERADOR_LICON", "GESTOR_TRANSPARENCIA"),
				roles(Exemplo.login("WSLoginLicon", "maria", "senha")));
	}

	@Test
	void usuarioSoDoLiconEAutenticadoNoLiconECopiado() throws LoginException {
		// pedro is unknown to the security service but authenticates in LICON; his name, e-mail,
		// authorizations and entities are copied into the principal's clienteSeg Usuario.
		Subject subject = Exemplo.login("WSLoginLicon", "pedro", "licon123");

		Usuario usuario = principal(subject).getUsuario();
		assertEquals("Pedro Lima", usuario.getNome());
		assertEquals("pedro@example.org", usuario.getEmail());
		Autorizacao autorizacao = usuario.getAutorizacoes().get(0);
		assertEquals("JURISDICIONADO_LICON", autorizacao.getGrupo());
		Entidade entidade = autorizacao.getEntidades().get(0);
		assertEquals("1001", entidade.getCodigo());
		assertEquals("Prefeitura Municipal de Xapuri", entidade.getNome());
		// The entity id is numeric, unlike codigo, which is compared as a String.
		assertEquals(7, entidade.getId());
		assertEquals(Set.of("ENVIAR_LICITACAO", "JURISDICIONADO_LICON"), roles(subject));
	}

	@Test
	void usuarioDesconhecidoDosDoisERecusado() {
		assertThrows(LoginException.class, () -> Exemplo.login("WSLoginLicon", "ninguem", "senha"));
		// pedro exists in LICON but the password is wrong, so the LICON path refuses him too.
		assertThrows(LoginException.class, () -> Exemplo.login("WSLoginLicon", "pedro", "errada"));
	}
}
