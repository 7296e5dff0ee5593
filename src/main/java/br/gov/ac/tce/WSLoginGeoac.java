/*
 * Login module identified as system GEOAC; everything else is inherited.
 */
package br.gov.ac.tce;

public class WSLoginGeoac extends WSLoginModule {
	private String sistema = "GEOAC";

	@Override
	public String getSistema() {
		return sistema;
	}	

}
