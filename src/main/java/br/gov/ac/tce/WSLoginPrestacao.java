package br.gov.ac.tce;

/**
 * Descriçao: usada para pegar autorização do serviço de "segurança" para o
 * sistema Prestacao de Contas e configurar a aplicação de Prestação de Contas.
 */
public class WSLoginPrestacao extends WSLoginModule {

	/**
	 * System name sent to the security service at login.
	 */
	private String sistema = "PRESTACAO DE CONTAS";

	@Override
	public String getSistema() {
		return sistema;
	}

}
