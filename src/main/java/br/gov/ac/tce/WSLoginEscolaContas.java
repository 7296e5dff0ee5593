/*
 * Login module identified as system ESCOLA; everything else is inherited.
 */
package br.gov.ac.tce;

public class WSLoginEscolaContas extends WSLoginModule {
	private String sistema = "ESCOLA";

	@Override
	public String getSistema() {
		return sistema;
	}	

}
