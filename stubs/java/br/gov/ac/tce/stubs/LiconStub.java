/*
 * Stand-in do web service de autorização do LICON (AutorizacaoLiconWService), publicado com
 * Endpoint em 127.0.0.1 por Stubs. Os usuários vêm de stubs/dados/licon.xml.
 */
package br.gov.ac.tce.stubs;

import br.gov.ac.tce.licon.AutorizacaoLiconService;
import br.gov.ac.tce.licon.ws.Usuario;

import javax.jws.WebService;

@WebService(targetNamespace = "http://ws.licon.tce.ac.gov.br/", serviceName = "AutorizacaoLiconWService",
		portName = "AutorizacaoLiconWServicePort", endpointInterface = "br.gov.ac.tce.licon.AutorizacaoLiconService")
public class LiconStub implements AutorizacaoLiconService {

	private final Contas<Usuario> contas = new Contas<>("/licon.xml", Usuario.class);

	@Override
	public Usuario getUsuario(String login) {
		return contas.usuario(login);
	}

	@Override
	public Usuario autenticaUsuario(String login, String password) {
		return contas.autentica(login, password);
	}
}
