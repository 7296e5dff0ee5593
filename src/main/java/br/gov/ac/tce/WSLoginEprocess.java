/*
 * Supplies the EPROCESS login module's system name, role names and per-system restriction check.
 * Roles and restriction are read from a SQL Server datasource found through JNDI. getGruposSistema
 * fills a list with permission names joined through the user's groups.
 * temRestricaoEspecificaNoSistema reads the cancel flag of the same login. Each database routine
 * looks the DataSource up anew on every call and turns naming or SQL failures into LoginException.
 * The web-service routines build the same answers through AutorizadorLocal instead.
 */
package br.gov.ac.tce;

import br.gov.ac.tce.jaas.auth.EprocessServicoException_Exception;
import br.gov.ac.tce.jaas.auth.Grupo;
import br.gov.ac.tce.jaas.auth.Permissao;
import br.gov.ac.tce.jaas.auth.Usuario;
import br.gov.ac.tce.jaas.auth.consumidor.AutorizadorLocal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;

public class WSLoginEprocess extends WSLoginModule {
	
	/**
	 * Protected so WSLoginEprocessExterno can run its own query against the same datasource.
	 */
	protected final String DS_JNDI_NAME = "java:jboss/datasource/sqlserver/eprocess";
	/**
	 * Private, so a subclass cannot change it; subclasses declare their own field and override
	 * getSistema instead.
	 */
	private String sistema = "EPROCESS";

	@Override
	public String getSistema() {
		return sistema;
	}	
	
	@Override
	protected List<String> getGruposSistema() throws LoginException {
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> WSLoginEprocess#getGruposSistema():List<String> início...");
		List<String> autorizacoesToReturn = new ArrayList<>();
		try {
			// The database path already reports SQL and naming errors as LoginException; only the
			// service exception type has to be translated here.
			preencherAutorizacoesViaBD(autorizacoesToReturn);
		} catch (EprocessServicoException_Exception e) {
			throw new LoginException(e.getMessage());
		}
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> WSLoginEprocess#getGruposSistema():List<String> retorno: " + Arrays.toString(autorizacoesToReturn.toArray(new String[0])));
		return autorizacoesToReturn;
	}
	
	/**
	 * Flattens every group's permission names into the list. A user in two groups that share a
	 * permission gets that name twice. A null user leaves the list untouched.
	 */
	private void preencherAutorizacoesViaWS(List<String> autorizacoes) throws EprocessServicoException_Exception {
		AutorizadorLocal autorizadorLocal = new AutorizadorLocal();
		Usuario usuario = autorizadorLocal.getUsuario(getUsername());
		if (usuario == null) return;
		for (Grupo grupo : usuario.getGrupos()) {
			for (Permissao permissao : grupo.getPermissoes()) {
				autorizacoes.add(permissao.getNome());
			}
		}
		
	}

	private void preencherAutorizacoesViaBD(List<String> autorizacoes) throws LoginException, EprocessServicoException_Exception {
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD ");
		// One row comes back per user-group-permission path, so names can repeat. A login with no
		// groups yields zero rows and an empty list.
		String autorizacoesQuery = "SELECT p.NM_PERM FROM dbo.USUARIO u " +
		"JOIN dbo.S_USUARIO_GRUPO ug on ug.ID_USUR = u.ID_USUR " +
		"JOIN dbo.S_GRUPO g on g.ID_GRUPO = ug.ID_GRUPO " +
		"JOIN dbo.S_GRUPO_PERMISSOES gp on gp.ID_GRUPO = g.ID_GRUPO " +
		"JOIN dbo.S_PERMISSAO p on p.ID_PERM = gp.ID_PERM " +
		"WHERE u.NM_LOGIN = ? ";
		InitialContext ctx = null;
        ResultSet rs = null;
        try {
        	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD - first try ");
        	ctx = new InitialContext();
            DataSource dataSource = (DataSource) ctx.lookup(DS_JNDI_NAME);
            // The context is only needed for the lookup, so it is closed before any connection is
            // opened.
            ctx.close();
            // Try-with-resources closes the statement and then the connection; the result set is
            // closed separately in the finally block.
            try (
            		Connection connection = dataSource.getConnection();
    				PreparedStatement statement = connection.prepareStatement(autorizacoesQuery);
			) {
            	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD - second try ");
                statement.setString(1, getUsername());
                rs = statement.executeQuery();
                while (rs.next()) {
                	autorizacoes.add(rs.getString(1));
                }
            }
        } catch (NamingException | SQLException e) {
        	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD - catch ");
            e.printStackTrace();
            // Only the message is carried over; the original exception is not attached as the
            // cause.
            throw new LoginException(e.getMessage());
        } finally {
        	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD - finally ");
            // rs is still null when the failure happens before executeQuery, for example when the
            // JNDI lookup fails.
            if(rs != null) {
                try {
                    // Explicity close result set
                    rs.close();
                    log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD - connection closed ");
                } catch(SQLException e) {
                	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD - exception while closing connection ");
                    e.printStackTrace();
                }
            }
        }
		
	}
	
	@Override
	protected boolean temRestricaoEspecificaNoSistema(br.gov.ac.tce.clienteSeg.Usuario usuario) throws LoginException {
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: temRestricaoEspecificaNoSistema()");
		// Returns true when the login is cancelled, or when it is not found at all.
		return verificarRestricaoViaBD(usuario);
	}

	private boolean verificarRestricaoViaWS(br.gov.ac.tce.clienteSeg.Usuario usuarioSeg) throws LoginException {
		AutorizadorLocal autorizadorLocal = new AutorizadorLocal();
		try {
			Usuario usuario = autorizadorLocal.getUsuario(getUsername());
			// A login unknown to the service counts as restricted, just like a cancelled one.
			return usuario == null || usuario.isCancelado();
		} catch (EprocessServicoException_Exception e) {
			throw new LoginException(e.getMessage());
		}
	}
    
	private boolean verificarRestricaoViaBD(br.gov.ac.tce.clienteSeg.Usuario usuario) throws LoginException {
        String restricaoQuery = "SELECT u.IC_CANCEL FROM dbo.USUARIO u WHERE u.NM_LOGIN = ? ";
        InitialContext ctx = null;
        ResultSet rs = null;
        // Starts as true so that a login with no row in USUARIO is treated as cancelled: no row
        // means the method returns true.
        boolean cancelado = true;
        try {
        	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: verificarRestricaoViaBD()");
        	ctx = new InitialContext();
            DataSource dataSource = (DataSource) ctx.lookup(DS_JNDI_NAME);
            ctx.close();
            try (
            		Connection connection = dataSource.getConnection();
    				PreparedStatement statement = connection.prepareStatement(restricaoQuery);
			) {
                statement.setString(1, getUsername());
                rs = statement.executeQuery();
                // Only the first row is read; further rows for the same login are ignored.
                if (rs.next()) {
                	// JDBC getBoolean maps bit 1 to true and 0 to false, and it returns false for
                	// SQL NULL, so a NULL flag lets the user through.
                	cancelado = rs.getBoolean(1);
                }
                log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: verificarRestricaoViaBD() - end of TRY clause");
            }
            
        } catch (NamingException | SQLException e) {
        	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: verificarRestricaoViaBD() - catch NamingException | SQLException");
            e.printStackTrace();
            throw new LoginException(e.getMessage());
        } finally {
        	if(rs != null) {
                try {
                	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: verificarRestricaoViaBD() - finally");
                    // Explicity close result set
                    rs.close();
                    log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: verificarRestricaoViaBD() - connection closed");
                } catch(SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        return cancelado;
	}
        
}
