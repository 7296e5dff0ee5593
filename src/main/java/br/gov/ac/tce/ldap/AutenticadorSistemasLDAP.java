/*
 * Implements the Autenticador contract by checking a login and password against an LDAP directory.
 * autentica delegates to autenticarLDAP, which builds an LDAPLoginService from the servidor and
 * principal fields and turns any exception into a failed check.
 */
package br.gov.ac.tce.ldap;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.clienteSeg.Usuario;

import java.util.List;

public class AutenticadorSistemasLDAP implements Autenticador {
    
    /**
     * The ldap.servidor system property is read once, when the instance is created; setServidor
     * can replace the host before autentica is called.
     */
    private String servidor = System.getProperty("ldap.servidor", "192.168.11.241");
    private String principal = "ou=TribunalContas,dc=tce,dc=ac,dc=gov,dc=br";
    
    @Override
    public Usuario autentica(String usuario, String senha, String sistema) {
    	System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> autentica()");
        // On success only the login is set on the returned user. The sistema argument is not used,
        // and a failed check returns null instead of throwing.
        if (autenticarLDAP(usuario, senha)){
            Usuario user = new Usuario();
            user.setLogin(usuario);
            return user;
        }
        return null;
    }

    public List<Usuario> grupo(String grupo, String sistema) {
        return null;
    }
    
    public List<Usuario> listaUsuariosPorEntidadeSistema(Integer entidade, String sistema)        {  
      return null;
    }                     

    private boolean autenticarLDAP(String usuario, String senha) {
    	System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> autenticarLDAP()");
        LDAPLoginService loginService = new LDAPLoginService("tceac", getServidor(), getPrincipal());
        try {
            return loginService.authenticate(usuario, senha);
        } catch (Exception e) {
        	e.printStackTrace();
            return false;
        }        
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }
    

}
