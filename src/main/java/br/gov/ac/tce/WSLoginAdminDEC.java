/*
 * Login module for the ADMINISTRACAO_DIARIO system that gives the base WSLoginModule a system name
 * and the user's permission names. getGruposSistema builds a fresh list and fills it by querying
 * the eprocess SQL Server database, using a DataSource looked up through JNDI and the login from
 * getUsername(). Lookup or query failures surface as LoginException, so the base module handles
 * only that one exception type.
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
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;

public class WSLoginAdminDEC extends WSLoginModule {

	
    /**
     * JNDI name of the container-managed DataSource; if nothing is bound there, the lookup's
     * NamingException becomes a LoginException.
     */
    protected final String DS_JNDI_NAME = "java:jboss/datasource/sqlserver/eprocess";
    private static final String DOE_REGEX = "doe_.+";
    
	private String sistema = "ADMINISTRACAO_DIARIO";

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
    
    private void preencherAutorizacoesViaWS(List<String> autorizacoes) throws EprocessServicoException_Exception {
    	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaWS()");
        AutorizadorLocal autorizadorLocal = new AutorizadorLocal();
        Usuario usuario = autorizadorLocal.getUsuario(getUsername());
        if (usuario == null) return;
        for (Grupo grupo : usuario.getGrupos ()) {
            for (Permissao permissao : grupo.getPermissoes())
                autorizacoes.add(permissao.getNome());
        }
    }
    
    /**
     * Walks the user, user-group, group, group-permission and permission tables with no DISTINCT,
     * so a user in two groups sharing a permission gets that name twice, and the list keeps both.
     */
    private void preencherAutorizacoesViaBD(List<String> autorizacoes) throws LoginException, EprocessServicoException_Exception {
    	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD()");
    	String autorizacoesQuery =
    	    "SELECT p.NM_PERM " +
            "FROM dbo.USUARIO u " +
            "JOIN dbo.S_USUARIO_GRUPO ug on ug.ID_USUR = u.ID_USUR " +
            "JOIN dbo.S_GRUPO g on g.ID_GRUPO = ug.ID_GRUPO " +
            "JOIN dbo.S_GRUPO_PERMISSOES gp on gp.ID_GRUPO = g.ID_GRUPO " +
            "JOIN dbo.S_PERMISSAO p on p.ID_PERM = gp.ID_PERM " +
            "WHERE u.NM_LOGIN = ? ";

    	InitialContext ctx = null;
        ResultSet rs = null;
        try {
            ctx = new InitialContext();
            DataSource dataSource = (DataSource) ctx.lookup(DS_JNDI_NAME);
            // Only the DataSource is needed after the lookup, so the naming context is closed at
            // once.
            ctx.close();

            // The statement and then the connection close automatically when this block exits,
            // whether rows were read or an exception was thrown.
            try (Connection connection = dataSource.getConnection();
            	PreparedStatement statement =  connection.prepareStatement(autorizacoesQuery)) {
            	
            	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD() - try");
            	// Bound as a parameter, so the login text is never spliced into the SQL.
            	statement.setString(1, getUsername());
                rs = statement.executeQuery();
                while (rs.next()) {
                    autorizacoes.add(rs.getString(1));
                	log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD() - while");
                }
            }
        } catch (NamingException | SQLException e) {
            log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: preencherAutorizacoesViaBD() - catch");
        	e.printStackTrace();
            // Only the message is carried into the LoginException; the full stack trace appears
            // only in the printStackTrace output above.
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
    
}
