/*
 * Checks the LDAP modules against the in-memory directory stub, with the e-Process database
 * published in JNDI for the permission checks. Only the directory is started, so these logins
 * succeed without the security web service.
 */
package br.gov.ac.tce;

import static br.gov.ac.tce.TesteLogin.roles;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.gov.ac.tce.exemplo.Exemplo;
import br.gov.ac.tce.stubs.Stubs;

import java.util.Set;

import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Autenticação no diretório LDAP. */
class LdapTest {

	@BeforeAll
	static void iniciar() throws Exception {
		Stubs.iniciarDiretorio();
		Exemplo.publicarDataSource(Stubs.bancoEprocess());
	}

	@AfterAll
	static void parar() {
		Stubs.parar();
	}

	@Test
	void eprocessLdapAceitaSoASenhaDoDiretorio() throws LoginException {
		assertEquals(Set.of("ADMINISTRAR"), roles(Exemplo.login("WSLoginEprocessLDAP", "joao", "segredo")));
		// A wrong password fails the bind in the directory itself.
		assertThrows(LoginException.class, () -> Exemplo.login("WSLoginEprocessLDAP", "joao", "errada"));
		// An empty password is refused before any bind is tried, because an empty simple bind
		// would count as anonymous and succeed.
		assertThrows(LoginException.class, () -> Exemplo.login("WSLoginEprocessLDAP", "joao", ""));
	}

	@Test
	void adminDecLdapRecebePermissoesDoDiarioERecusaQuemNaoEstaLa() throws LoginException {
		assertEquals(Set.of("PUBLICAR_DIARIO", "EDITAR_DIARIO"),
				roles(Exemplo.login("WSLoginAdminDecLDAP", "joao", "segredo")));

		// Refused with the authorization message, so this failure comes from the Diário permission
		// check, not from the password.
		assertThrows(LoginException.class, () -> Exemplo.login("WSLoginAdminDecLDAP", "ana", "segredo"));
		assertEquals("Erro! Usuário não tem autorização para acessar o sistema!",
				WSLoginModule.getAndResetLoginExceptionText());
	}
}
