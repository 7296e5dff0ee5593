package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.clienteSeg.AutenticadorSistemasFake2;

/**
 * Implementação da <tt>Prestação de Contas</tt> que utiliza implementação mock
 * de autenticação, usada para fins de testes (sem necessidade de conectividade
 * com serviço externo).<br>
 * 
 * Lembre-se de atualizar a configuração para referenciar o
 * <tt>WSLoginPrestacaoFake</tt> e não mais o <tt>WSLoginPrestacao</tt>.
 */
public class WSLoginPrestacaoFake extends WSLoginPrestacao {

	/**
	 * Replaces the web service with AutenticadorSistemasFake2, so the login works without the
	 * external service.
	 */
	@Override
	protected Autenticador criarAutorizadorSistemas() {
		return new AutenticadorSistemasFake2();
	}

}
