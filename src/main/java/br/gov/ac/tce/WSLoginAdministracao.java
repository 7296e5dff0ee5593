/*
 * Login module whose only customization is reporting the ADMINISTRACAO system name.
 */
package br.gov.ac.tce;

public class WSLoginAdministracao extends WSLoginModule {
	
	
	private String sistema = "ADMINISTRACAO";

	@Override
    public String getSistema() {
    	return sistema;
    }
	
}
