package br.gov.ac.tce;

/**
 * Para configurar o uso desta classe de segurança em seu projeto, configure o
 * <b>security-domain</b> conforme o exemplo abaixo:
 * 
 * <security-domain name="WSRealm">
 *	<authentication>
 *		<login-module flag="required" code="br.gov.ac.tce.WSLoginTransparencia">
 *		</login-module>
 *	</authentication>
 *</security-domain>
 * 
 * Troque o valor de <i>name</i> para o nome desejado.
 * 
 * O <i>code</i> deve ter o nome da classe responsável por tratar o
 * login, a menos que esteja utilizando uma classe extendida de
 * <i>WSLoginTransparencia</i>.
 */
public class WSLoginTransparencia extends WSLoginModule {
	
	/**
	 * System name sent to the security service at login and used to pick the user's groups.
	 */
	private String sistema = "TRANSPARENCIA";

	@Override
	public String getSistema() {
		return sistema;
	}
}
