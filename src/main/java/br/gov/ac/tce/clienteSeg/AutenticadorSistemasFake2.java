package br.gov.ac.tce.clienteSeg;

/**
 * Autenticador mock, usado para fins de testes (sem necessidade de
 * conectividade com serviço externo): aceita qualquer login e senha e devolve
 * um usuário com esse login e nome, sem autorizações.
 */
public class AutenticadorSistemasFake2 implements Autenticador {

	@Override
	public Usuario autentica(String login, String senha, String sistema) {
		Usuario usuario = new Usuario();
		usuario.setLogin(login);
		usuario.setNome(login);
		return usuario;
	}
}
