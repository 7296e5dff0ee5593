package br.gov.ac.tce;

/**
 * Para configurar o uso desta classe de segurança para se autenticar com o
 * módulo PLANEJAMENTO, utilize a configuração a seguir:
 * 
 * <security-domain name="WSRealm">
 *	<authentication>
 *		<login-module flag="required" code="br.gov.ac.tce.WSLoginPlanejamento">
 *		</login-module>
 *	</authentication>
 * </security-domain>
 */
public class WSLoginPlanejamento extends WSLoginModule {

	/**
	 * System name sent to the security service; the groups are read for this same name.
	 */
	private String sistema = "PLANEJAMENTO";

	@Override
	public String getSistema() {
		return sistema;
	}
}
