/*
 * Runs the e-Process login modules against the security and e-Process stubs and the H2 database,
 * which setup publishes in JNDI; each test logs in through Exemplo.login and reads the Roles
 * group. The database is created once per JVM and Stubs.parar leaves it in place, so rows inserted
 * here, such as the externo user, remain for later test classes in the same run.
 */
package br.gov.ac.tce;

import static br.gov.ac.tce.TesteLogin.roles;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.gov.ac.tce.exemplo.Exemplo;
import br.gov.ac.tce.stubs.Stubs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Set;

import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** O e-Process e a administração do Diário, com o banco do e-Process. */
class EprocessTest {

	@BeforeAll
	static void iniciar() throws Exception {
		Stubs.iniciarSeguranca();
		Stubs.iniciarEprocess();
		Exemplo.publicarDataSource(Stubs.bancoEprocess());
	}

	@AfterAll
	static void parar() {
		Stubs.parar();
	}

	@Test
	void eprocessJuntaPermissoesDoBancoEGruposDoServico() throws LoginException {
		// Roles join the permissions found in the database (PROTOCOLAR, CONSULTAR_PROCESSO) with a
		// group name from the security service (SERVIDOR_EPROCESS).
		assertEquals(Set.of("PROTOCOLAR", "CONSULTAR_PROCESSO", "SERVIDOR_EPROCESS"),
				roles(Exemplo.login("WSLoginEprocess", "00000000000", "SENHA_AQUI")));
	}

	@Test
	void eprocessRecusaUsuarioCanceladoOuAusenteDoBanco() {
		// Both a cancelled user and one missing from dbo.USUARIO are refused. The first read gives
		// the authorization message and the second gives the invalid-credentials one, so the order
		// of the two assertions matters.
		for (String login : new String[] { "cancelado", "ausente" }) {
			assertThrows(LoginException.class, () -> Exemplo.login("WSLoginEprocess", login, "senha"));
			assertEquals("Erro! Usuário não tem autorização para acessar o sistema!",
					WSLoginModule.getAndResetLoginExceptionText());
			assertEquals("Erro! Usuário ou senha inválido!", WSLoginModule.getAndResetLoginExceptionText());
		}
	}

	@Test
	void externoNovoECadastradoPeloServicoDoEprocess() throws Exception {
		// Precondition: no active externo row exists yet, so the count going from 0 to 1 shows
		// that the login registered the user through the e-Process service.
		assertEquals(0, usuariosComLogin("externo"));

		assertEquals(Set.of("JURISDICIONADO"), roles(Exemplo.login("WSLoginEprocessExterno", "externo", "senha")));
		assertEquals(1, usuariosComLogin("externo"));
	}

	@Test
	void adminDecRecebePermissoesDoUsuarioNoBanco() throws LoginException {
		assertEquals(Set.of("PROTOCOLAR", "CONSULTAR_PROCESSO", "GESTOR_DIARIO"),
				roles(Exemplo.login("WSLoginAdminDEC", "00000000000", "SENHA_AQUI")));
	}

	/**
	 * Counts only rows with IC_CANCEL = 0; COUNT(*) always returns exactly one row, so rs.next()
	 * needs no check.
	 */
	private static int usuariosComLogin(String login) throws Exception {
		try (Connection connection = Stubs.bancoEprocess().getConnection();
				PreparedStatement statement = connection.prepareStatement(
						"SELECT COUNT(*) FROM dbo.USUARIO WHERE NM_LOGIN = ? AND IC_CANCEL = 0")) {
			statement.setString(1, login);
			try (ResultSet rs = statement.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}
}
