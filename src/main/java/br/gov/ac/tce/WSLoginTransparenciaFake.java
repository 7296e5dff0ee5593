package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.clienteSeg.AutenticadorSistemasFake2;

/**
 * Implementação do <tt>Transparência</tt> que utiliza implementação mock de
 * autenticação, usada para fins de testes (sem necessidade de conectividade com
 * serviço externo).<br>
 * 
 * Lembre-se de atualizar a configuração para referenciar o
 * <tt>WSLoginTransparenciaFake</tt> e não mais o <tt>WSLoginTransparencia</tt>.
 */
public class WSLoginTransparenciaFake extends WSLoginTransparencia {

	/**
	 * Uses AutenticadorSistemasFake2 instead of the web service client. The system name stays
	 * "TRANSPARENCIA".
	 */
	@Override
	protected Autenticador criarAutorizadorSistemas() {
		// Fake
		return new AutenticadorSistemasFake2();
	}
}
