package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Usuario;

import org.jboss.security.SimplePrincipal;

/**
 * Principal deixado no Subject pelos módulos de login: nomeado pelo login,
 * guarda o usuário vindo do web service de segurança e os grupos (roles).
 */
public class WSPrincipal extends SimplePrincipal {

	private static final long serialVersionUID = 1L;

	private String login;
	private Usuario usuario;
	private String[] grupos;

	public WSPrincipal(String name) {
		super(name);
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public String[] getGrupos() {
		return grupos;
	}

	public void setGrupos(String[] grupos) {
		this.grupos = grupos;
	}
}
