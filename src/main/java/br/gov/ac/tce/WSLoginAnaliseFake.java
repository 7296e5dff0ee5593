/*
 * Analysis-system login module that authenticates with AutenticadorSistemasFake2 and keeps all
 * other WSLoginAnalise behavior.
 */
package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.clienteSeg.AutenticadorSistemasFake2;

public class WSLoginAnaliseFake extends WSLoginAnalise {

	@Override
	protected Autenticador criarAutorizadorSistemas() {
		return new AutenticadorSistemasFake2();
	}
	
}
