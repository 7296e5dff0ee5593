package br.gov.ac.tce;

/**
 * Descrição: usada para ir pegar a autorização do serviço de "segurança" para o
 * sistema do SisAudit Web e configurar a aplicação.
 */
public class WSLoginSisAudit extends WSLoginModule {

	/**
	 * System name sent to the security service, used as it stands.
	 */
	private String sistema = "EPROCESS";

	@Override
	public String getSistema() {
		return sistema;
	}
}
