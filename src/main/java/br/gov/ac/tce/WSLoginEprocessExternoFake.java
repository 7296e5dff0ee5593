/*
 * Keeps the external variant's restriction and registration behaviour, but authenticates through
 * the fake port from AutenticadorService. It returns the fixed role list JURISDICIONADO without
 * querying the database.
 */
package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.clienteSeg.AutenticadorService;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.login.LoginException;

public class WSLoginEprocessExternoFake extends WSLoginEprocessExterno {

	@Override
	protected Autenticador criarAutorizadorSistemas() {
		return AutenticadorService.getAutenticadorSistemasFakePort();
	}	
	
	@Override
	protected List<String> getGruposSistema() throws LoginException {
		List<String> autorizacoesToReturn = new ArrayList<>();
		autorizacoesToReturn.add("JURISDICIONADO");
		return autorizacoesToReturn;
	}	
}
