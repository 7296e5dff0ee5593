/*
 * EPROCESS module that authenticates through the fake port from AutenticadorService; roles and
 * restriction still come from the database.
 */
package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.clienteSeg.AutenticadorService;

public class WSLoginEprocessFake extends WSLoginEprocess {

	@Override
	protected Autenticador criarAutorizadorSistemas() {
		return AutenticadorService.getAutenticadorSistemasFakePort();
	}	
	
}
