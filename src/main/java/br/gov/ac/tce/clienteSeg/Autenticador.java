package br.gov.ac.tce.clienteSeg;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * Interface do web service de segurança: autentica o usuário num sistema.
 */
@WebService(targetNamespace = "http://clienteSeg.tce.ac.gov.br/", name = "Autenticador")
public interface Autenticador {

	/**
	 * @return o usuário com suas autorizações, ou null se login ou senha
	 *         estiverem errados
	 */
	public Usuario autentica(
		@WebParam(name = "login") String login,
		@WebParam(name = "senha") String senha,
		@WebParam(name = "sistema") String sistema);
}
