package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.clienteSeg.AutenticadorService;

/**
 * Implementação do <tt>SisAudit</tt> que utiliza implementação mock de
 * autenticação, usada para fins de testes (sem necessidade de conectividade com
 * serviço externo).<br>
 * 
 * Lembre-se de atualizar a configuração para referenciar o
 * <tt>WSLoginsSisAuditFake</tt> e não mais o <tt>WSLoginSisAudit</tt>.
 */
public class WSLoginsSisAuditFake extends WSLoginSisAudit {

	/**
	 * Takes the fake port from AutenticadorService rather than AutenticadorSistemasFake2, unlike
	 * the other fake modules.
	 */
	@Override
	protected Autenticador criarAutorizadorSistemas() {
		// Fake
		return AutenticadorService.getAutenticadorSistemasFakePort();
	}
}
