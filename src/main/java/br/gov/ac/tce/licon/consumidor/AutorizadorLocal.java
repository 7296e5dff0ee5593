/*
 * Wraps the web service for callers: each method constructs a new Service and port proxy on every
 * call, forwards its arguments, and returns the remote Usuario or passes on the service fault.
 */
package br.gov.ac.tce.licon.consumidor;

import br.gov.ac.tce.licon.AutorizacaoLiconService;
import br.gov.ac.tce.licon.AutorizacaoLiconService_Service;
import br.gov.ac.tce.licon.ws.LiconServicoException_Exception;
import br.gov.ac.tce.licon.ws.Usuario;

public class AutorizadorLocal {
	
	public Usuario getUsuario(String login) throws LiconServicoException_Exception {
		
		AutorizacaoLiconService wsClient = new AutorizacaoLiconService_Service().getAutorizacaoLiconServicePort();
		
		return wsClient.getUsuario(login);
		
	}
	
	public Usuario autenticaUsuario(String login, String password) throws LiconServicoException_Exception {
		
		AutorizacaoLiconService wsClient = new AutorizacaoLiconService_Service().getAutorizacaoLiconServicePort();
		
		return wsClient.autenticaUsuario(login, password);
		
	}

}
