/*
 * Login module whose only customization is reporting the ANALISE system name.
 */
package br.gov.ac.tce;

public class WSLoginAnalise extends WSLoginModule {
	
	private String sistema = "ANALISE";

	@Override
    public String getSistema() {
    	return sistema;
    }
	
}
