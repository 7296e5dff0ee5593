/*
 * Login module for the ADMINISTRACAO_DIARIO system that authenticates through an LDAP
 * authenticator and reads permissions and access restriction from the diario schema of the
 * eprocess database. getGruposSistema collects the permission names reached through the user's
 * profile. temRestricaoEspecificaNoSistema marks the user as restricted when the login is absent
 * from diario.USUARIO_DEC. Both queries use the same JNDI DataSource and the login from
 * getUsername(), and every lookup or SQL failure becomes a LoginException.
 */
package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.clienteSeg.Usuario;
import br.gov.ac.tce.jaas.auth.EprocessServicoException_Exception;
import br.gov.ac.tce.ldap.AutenticadorSistemasLDAP;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;

public class WSLoginAdminDecLDAP extends WSLoginModule {
	
	private String sistema = "ADMINISTRACAO_DIARIO";
    protected final String DS_JNDI_NAME = "java:jboss/datasource/sqlserver/eprocess";
	
    
    @Override
    protected Autenticador criarAutorizadorSistemas() {
    	return new AutenticadorSistemasLDAP();
    }
    
	@Override
    public String getSistema() {
    	return sistema;
    }

    @Override
    protected List<String> getGruposSistema() throws LoginException {
        List<String> autorizacoesToReturn = new ArrayList<>();
        try {
            preencherAutorizacoesViaBD(autorizacoesToReturn);
        } catch (EprocessServicoException_Exception e) {
            throw new LoginException(e.getMessage());
        }
        return autorizacoesToReturn;
    }
    
    /**
     * Each user row carries one ID_PERFIL, so all permissions come through that single profile via
     * PERFIL_PERMISSOES, one list entry per returned row.
     */
    private void preencherAutorizacoesViaBD(List<String> autorizacoes) throws LoginException, EprocessServicoException_Exception {
    	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD()");
    	String autorizacoesQuery =
    	"SELECT p.NM_PERM " +
        "FROM diario.USUARIO_DEC u " +
        "JOIN diario.PERFIL perf on u.ID_PERFIL = perf.ID_PERFIL " + 
        "JOIN diario.PERFIL_PERMISSOES pp on pp.ID_PERFIL = perf.ID_PERFIL " +
        "JOIN diario.PERMISSAO_DEC p on p.ID_PERM = pp.ID_PERM " +
        "WHERE u.NM_LOGIN = ? ";

    	InitialContext ctx = null;
        ResultSet rs = null;
        try {
            ctx = new InitialContext();
            DataSource dataSource = (DataSource) ctx.lookup(DS_JNDI_NAME);
            // The context is closed right after the lookup, since only the DataSource is used
            // afterwards.
            ctx.close();

            try (Connection connection = dataSource.getConnection();
            	PreparedStatement statement =  connection.prepareStatement(autorizacoesQuery)) {
            	
            	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD() - try");
            	statement.setString(1, getUsername());
                // Parameter binding keeps the login out of the SQL text.
                rs = statement.executeQuery();
                while (rs.next()) {
                    autorizacoes.add(rs.getString(1));
                	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD() - while");
                }
            }
        } catch (NamingException | SQLException e) {
            log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD() - catch");
        	e.printStackTrace();
            throw new LoginException(e.getMessage());
        } finally { 
            if (rs != null) {
                try {
                	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD() - finally");
                    rs.close();
                    log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD() - connection closed");
                } catch (SQLException e) {
                	e.printStackTrace();
                    log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD() - catch");
                }
            }
        }
    }
    
    @Override
    protected boolean temRestricaoEspecificaNoSistema(Usuario usuario) throws LoginException {
    	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: temRestricaoEspecificaNoSistema()");
    	return verificarRestricaoViaBD(usuario);
    }
    
    // The user is restricted unless registered in diario.USUARIO_DEC
    private boolean verificarRestricaoViaBD(Usuario usuario) throws LoginException{
    	String restricaoQuery =
            "SELECT COUNT(*) " +
            "FROM diario.USUARIO_DEC u " +
            "WHERE u.NM_LOGIN = ? ";
    	InitialContext ctx = null;
		ResultSet rs = null;
		int count = 0;
	    // Starts as restricted, so the user stays blocked unless the count shows a matching row.
	    // For example, a count of 0 keeps true, while a count of 1 or 2 turns it false.
	    boolean cancelado = true;
	    try {
	    	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: verificarRestricaoViaBD()");
	    	
	        ctx = new InitialContext();
	        DataSource dataSource = (DataSource) ctx.lookup(DS_JNDI_NAME);
	        ctx.close();
	        try (Connection connection = dataSource.getConnection();
	        		PreparedStatement statement =  connection.prepareStatement(restricaoQuery)) {
	        	
	        	statement.setString(1, getUsername());
	            rs = statement.executeQuery();

	            // COUNT(*) yields one row even when nothing matches, so unknown logins reach the
	            // check below with 0; the guard only covers an empty result set.
	            if (rs.next()) {
	            	count = rs.getInt(1);
	            }

	            if(count > 0) {
	            	cancelado = false;
	            }
	            
	            log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: verificarRestricaoViaBD() - end of TRY clause");
	        }
     	} catch (NamingException | SQLException e) {
	    	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: verificarRestricaoViaBD() - catch NamingException | SQLException");
     		e.printStackTrace();
     		// A lookup or database failure aborts the login with a LoginException instead of
     		// returning a restriction value.
     		throw new LoginException(e.getMessage());
     	} finally { 
            if (rs != null) {
                try {
                	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: verificarRestricaoViaBD() - finally");
                    rs.close();
                    log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: verificarRestricaoViaBD() - connection closed");
                } catch (SQLException e) {
                	e.printStackTrace();
                }
            }
        }

    	return cancelado;
    }
    
}
