/*
 * LICON login first tries the inherited flow. If that throws LoginException, it authenticates the
 * same credentials against the LICON service and stores the converted user through setUsuario.
 * Role names come from the permission titles of the LICON user's profiles. getRoleSets adds each
 * stored authorization's group to the first role group returned by the parent.
 */
package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Autorizacao;
import br.gov.ac.tce.clienteSeg.Entidade;
import br.gov.ac.tce.clienteSeg.Usuario;
import br.gov.ac.tce.licon.consumidor.AutorizadorLocal;
import br.gov.ac.tce.licon.ws.LiconServicoException_Exception;
import br.gov.ac.tce.licon.ws.PerfilLicon;
import br.gov.ac.tce.licon.ws.Permissao;
import br.gov.ac.tce.licon.ws.Vinculo;

import java.security.acl.Group;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.login.LoginException;

import org.jboss.security.SimplePrincipal;

public class WSLoginLicon extends WSLoginModule {
	private String sistema = "LICON";

	@Override
	public String getSistema() {
		return sistema;
	}
	
	@Override
	public boolean login() throws LoginException {
		System.out.println("Local authentication");
		boolean login = false;
		try {
			// If the parent returns false without throwing, that false is returned and no LICON
			// fallback is tried.
			login = super.login();
			return login;
		} catch (LoginException e) {
			// Falhou a autenticação principal: tenta autenticar localmente no LICON
			try {
				AutorizadorLocal autorizadorLocal = new AutorizadorLocal();
				// Index 0 holds the username and index 1 the password.
				String[] usernameAndPassword = getUsernameAndPassword();
				br.gov.ac.tce.licon.ws.Usuario usuarioLicon = autorizadorLocal.autenticaUsuario(usernameAndPassword[0], usernameAndPassword[1]);
				// login is still false here, because the call to super.login threw before the
				// assignment.
				if (usuarioLicon == null) return login;
				setUsuario(copiarUsuario(usuarioLicon));
				return true;
			} catch (LiconServicoException_Exception e1) {
				e1.printStackTrace();
				// A service error ends the attempt with false rather than an exception.
				return false;
			}
		}
	}

	/**
	 * Every authorization receives the same entity list, built from all of the user's vinculos.
	 * For example, 2 authorizations and 3 vinculos give each Autorizacao 3 Entidade objects, 6 in
	 * total.
	 */
	private Usuario copiarUsuario(br.gov.ac.tce.licon.ws.Usuario usuarioLicon) {
		Usuario usuario = new Usuario();
		usuario.setNome(usuarioLicon.getNome());
		usuario.setLogin(usuarioLicon.getLogin());
		usuario.setEmail(usuarioLicon.getEmail());
		List<Autorizacao> autorizacoesUsuario = new ArrayList<Autorizacao>();
		for (br.gov.ac.tce.licon.ws.Autorizacao autorizacao : usuarioLicon.getAutorizacoes()) {
			Autorizacao aut = new Autorizacao();
			aut.setGrupo(autorizacao.getGrupo());
			aut.setSistema(autorizacao.getSistema());
			List<Entidade> entidades = new ArrayList<Entidade>();
			for (Vinculo vinculo : usuarioLicon.getVinculos()) {
				Entidade e = new Entidade();
				br.gov.ac.tce.licon.ws.Entidade eLicon = vinculo.getEntidade();
				// The code is turned into text by string concatenation.
				e.setCodigo(eLicon.getCodigo()+"");
				e.setIdDoExecutivo(eLicon.getIdDoExecutivo());
				e.setIdRgf(eLicon.getIdRgf());
				e.setNome(eLicon.getNome());	
				e.setId(eLicon.getIdCJUR());
				entidades.add(e);
			}
			aut.setEntidades(entidades);
			autorizacoesUsuario.add(aut);
		}
		usuario.setAutorizacoes(autorizacoesUsuario);
		return usuario;
	}
	
	@Override
	protected List<String> getGruposSistema() {
		ArrayList<String> autorizacoesToReturn = new ArrayList<>();
		AutorizadorLocal autorizadorLocal = new AutorizadorLocal();
		try {
			br.gov.ac.tce.licon.ws.Usuario usuario = autorizadorLocal.getUsuario(getUsername());
			if (usuario != null) {
				for (PerfilLicon perfil : usuario.getPerfis()) {
					for (Permissao permissao : perfil.getPermissoes()) {
						autorizacoesToReturn.add(permissao.getTitulo());        		
					}
				}
			}
		} catch (LiconServicoException_Exception e) {
			// After a service error the list returned holds whatever titles were gathered so far,
			// possibly none.
			e.printStackTrace();
		}
        return autorizacoesToReturn;
	}
	
	@Override
	protected Group[] getRoleSets() throws LoginException {
		Group[] roleSets = super.getRoleSets();
		// Members are added to the first group in the parent's array, so that array must not be
		// empty.
		Group group = roleSets[0];
		// getUsuario can be null here, in which case the parent's groups are returned unchanged.
		if (getUsuario() != null) {
			for (Autorizacao autorizacao : getUsuario().getAutorizacoes()) {
				group.addMember(new SimplePrincipal(autorizacao.getGrupo()));
			}
		}
        return roleSets;
	}	

}
