/*
 * Stand-in do web service de segurança (clienteSeg.Autenticador), publicado com Endpoint em
 * 127.0.0.1 por Stubs. As contas vêm de stubs/dados/seguranca.xml.
 */
package br.gov.ac.tce.stubs;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.clienteSeg.Usuario;

import javax.jws.WebService;

@WebService(targetNamespace = "http://clienteSeg.tce.ac.gov.br/", serviceName = "AutenticadorService",
		portName = "AutenticadorPort", endpointInterface = "br.gov.ac.tce.clienteSeg.Autenticador")
public class SegurancaStub implements Autenticador {

	private final Contas<Usuario> contas = new Contas<>("/seguranca.xml", Usuario.class);

	/** O usuário com todas as suas autorizações se login e senha conferem, senão null. */
	@Override
	public Usuario autentica(String login, String senha, String sistema) {
		return contas.autentica(login, senha);
	}
}
