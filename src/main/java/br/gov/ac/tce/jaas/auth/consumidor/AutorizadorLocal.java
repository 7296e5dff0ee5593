/*
 * Thin client for the e-Process authorization web service: each method builds a service proxy and
 * forwards one call, and service faults arrive as EprocessServicoException_Exception.
 */
package br.gov.ac.tce.jaas.auth.consumidor;

import br.gov.ac.tce.jaas.auth.AutorizacaoEprocessService;
import br.gov.ac.tce.jaas.auth.AutorizacaoEprocessService_Service;
import br.gov.ac.tce.jaas.auth.EprocessServicoException_Exception;
import br.gov.ac.tce.jaas.auth.Usuario;

public class AutorizadorLocal {
	
	public Usuario getUsuario(String login) throws EprocessServicoException_Exception {
		
		// A new Service and port on each call, so no proxy state is kept between calls or shared
		// between methods.
		AutorizacaoEprocessService wsClient = new AutorizacaoEprocessService_Service().getAutorizacaoEprocessServicePort();
		
		return wsClient.getUsuario(login);
		
	}
	
	public void cadastrarUsuario(String login, String email, String nome, String responsavel) throws EprocessServicoException_Exception {
		
		AutorizacaoEprocessService wsClient = new AutorizacaoEprocessService_Service().getAutorizacaoEprocessServicePort();
		
		wsClient.cadastrarUsuario(login, email, nome, responsavel);
		
	}

}
