/*
 * Variant for PROCESSO_EXTERNO that imposes no per-system restriction. Before access, it makes
 * sure the portal user exists in the eprocess USUARIO table, registering the user through
 * AutorizadorLocal otherwise. Roles still come from the inherited database query, and the
 * existence check reuses the inherited DS_JNDI_NAME. That check matches on the portal user's
 * login, not on getUsername.
 */
package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Usuario;
import br.gov.ac.tce.jaas.auth.EprocessServicoException_Exception;
import br.gov.ac.tce.jaas.auth.consumidor.AutorizadorLocal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;

public class WSLoginEprocessExterno extends WSLoginEprocess {
	/**
	 * A separate field, because the parent's field is private; the getSistema override below
	 * returns this one.
	 */
	private String sistema = "PROCESSO_EXTERNO";

	@Override
	public String getSistema() {
		return sistema;
	}

	@Override
	protected boolean temRestricaoEspecificaNoSistema(Usuario usuario) throws LoginException {
		// Always false, so even logins flagged IC_CANCEL pass this check.
		return false;
	}
	
	@Override
	protected void criarUsuarioNoSistemaSeNecessario(Usuario usuario) throws LoginException {
		try {
			// Checking existence first means an already known login is never registered twice. The
			// login is passed as both the first and the last argument.
			if (jahExisteUsuarioNaBase(usuario)) return;
			AutorizadorLocal autorizadorLocal = new AutorizadorLocal();
			autorizadorLocal.cadastrarUsuario(usuario.getLogin(), usuario.getEmail(), usuario.getNome(), usuario.getLogin());
		} catch (EprocessServicoException_Exception e) {
			throw new LoginException(e.getMessage());
		}
		
	}

	/**
	 * Verifica se existe algum usuário na base do sistema com o login informado no usuário do portal.
	 */
	private boolean jahExisteUsuarioNaBase(Usuario usuario) throws LoginException {
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: jahExisteUsuarioNaBase() ");
		String query = "SELECT * FROM dbo.USUARIO us WHERE us.NM_LOGIN = ?";
		InitialContext ctx = null;
        ResultSet rs = null;
        // Assigned only inside the try; every failure path throws, so the return is reached only
        // after assignment.
        boolean next;
		try {
        	ctx = new InitialContext();
            DataSource dataSource = (DataSource) ctx.lookup(DS_JNDI_NAME);
            ctx.close();
            try (
            		Connection connection = dataSource.getConnection();
    				PreparedStatement statement = connection.prepareStatement(query);
			) {
            	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: jahExisteUsuarioNaBase() - try ");
                statement.setString(1, usuario.getLogin());
                rs = statement.executeQuery();
                // Only whether a row exists matters; the selected columns are never read.
                next = rs.next();
            }
        } catch (NamingException | SQLException e) {
        	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: jahExisteUsuarioNaBase() - catch ");
            e.printStackTrace();
            throw new LoginException(e.getMessage());
        } finally {
        	if(rs != null) {
                try {
                	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: jahExisteUsuarioNaBase() - finally ");
                    // Explicity close result set
                    rs.close();
                    log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: jahExisteUsuarioNaBase() - connection closed ");
                } catch(SQLException e) {
                	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: jahExisteUsuarioNaBase() - catch ");
                    e.printStackTrace();
                }
            }
        }
		return next;
	}
	

}
