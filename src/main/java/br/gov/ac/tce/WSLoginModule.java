/*
 * Authenticates users against a remote security web service for one named system and turns the
 * result into a JBoss principal with a role group. The JBoss username/password module runs first
 * to collect the credentials. login() then asks the service, runs the subclass hooks for local
 * user creation and restrictions, and keeps the returned Usuario in the module. commit() later
 * builds a WSPrincipal from that Usuario and from the roles of getRoleSets(), so it relies on
 * login() having succeeded on the same instance. Failure text for the user is held per thread and
 * read once through getAndResetLoginExceptionText().
 */
package br.gov.ac.tce;

import br.gov.ac.tce.clienteSeg.Autenticador;
import br.gov.ac.tce.clienteSeg.AutenticadorService;
import br.gov.ac.tce.clienteSeg.Autorizacao;
import br.gov.ac.tce.clienteSeg.Entidade;
import br.gov.ac.tce.clienteSeg.Usuario;

import java.security.Principal;
import java.security.acl.Group;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import javax.security.auth.login.LoginException;

import org.jboss.security.SimpleGroup;
import org.jboss.security.SimplePrincipal;
import org.jboss.security.auth.spi.UsernamePasswordLoginModule;

/**
 * Subclasses supply getSistema(), the system name sent to the service and used to pick the user's
 * groups. They may also override the hooks for local groups, user creation, restrictions and the
 * authenticator factory.
 */
public abstract class WSLoginModule extends UsernamePasswordLoginModule {

	/**
	 * Stays null until commit(); while it is null, getIdentity() falls back to the superclass
	 * identity.
	 */
	private WSPrincipal principal;
	private Usuario usuario;
	/**
	 * Per-thread slot for the failure text, so logins on different threads do not see each other's
	 * messages; it stays set until getAndResetLoginExceptionText() clears it.
	 */
	private static ThreadLocal<String> loginMessage = new ThreadLocal<String>();

	private static final String MENSAGEM_ERRO_PADRAO = "Erro! Usuário ou senha inválido!";

	/**
	 * Mensagem apresentada quando usuário está autenticado, porém não tem
	 * permissões naquele sistema.
	 */
	private static final String MENSAGEM_ERRO_AUTORIZACAO = "Erro! Usuário não tem autorização para acessar o sistema!";

	/**
	 * Define uma mensagem específica para erro de login.
	 * 
	 * @param msg
	 */
	public static void setLoginExceptionText(String msg) {
		loginMessage.set(msg);
	}

	/**
	 * Captura a string customizada na classe de erro no login.
	 * 
	 * @return
	 */
	public static String getLoginExceptionText() {
		return loginMessage.get();
	}

	/**
	 * Captura texto escrito na exception de login (chamando
	 * setLoginExceptionText) e depois limpa.
	 * 
	 * @return
	 */
	public static String getAndResetLoginExceptionText() {
		// Returns the stored text, or the default message when nothing was set, and clears the
		// slot so a later login on the same thread does not show a stale message.
		String mensagem = loginMessage.get();
		if (mensagem == null) {
			mensagem = MENSAGEM_ERRO_PADRAO;
		}
		loginMessage.set(null);
		return mensagem;
	}

	/**
	 * Autentica o usuário por meio do web service de segurança.
	 */
	@Override
	public boolean login() throws LoginException {
		try {
			log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: authentication process began for system " + getSistema());
			// Lets the JBoss module collect the credentials; its password check passes because
			// validatePassword always returns true. On the success path this value is replaced
			// below.
			boolean login = super.login();
			
			String[] userPass = getUsernameAndPassword();
			String username = userPass[0];
			String password = userPass[1];
			
			log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: user " + username);
			
			// Invoca o serviço do CJUR:
			Autenticador autenticadorCJUR = criarAutorizadorSistemas();
			
			log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: criarAutorizadorSistemas()");
			
			// Autentica o usuário (tentativa de login) por meio de web service:
			Usuario usuario = autenticadorCJUR.autentica(username, password, getSistema());
			
			log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: autenticadorCJUR.autentica()");
			
			// A null Usuario means the service rejected the credentials. The user sees the generic
			// message, while the exception carries the username.
			if (usuario == null) {
				setLoginExceptionText(MENSAGEM_ERRO_PADRAO);
				log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: thirdCatch - usuario == null ");
				throw new LoginException("customrealm:Login Failed for user  " + getUsername());
			} else {
				boolean temRestricaoEspecificaNoSistema = false;
				try {
					criarUsuarioNoSistemaSeNecessario(usuario);
					
					log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: criarUsuarioNoSistemaSeNecessario()");
					temRestricaoEspecificaNoSistema = temRestricaoEspecificaNoSistema(usuario);
					
					log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: temRestricaoEspecificaNoSistema()");
					login = true; // se não houver exceptions então
									// login é true.
				} catch (LoginException e) {
					// The hook's own message becomes the text shown to the user, while the
					// rethrown exception keeps the generic form used by every failure here.
					setLoginExceptionText(e.getMessage());
					login = false;
					log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: firstCatch " + e.getMessage());
					throw new LoginException("customrealm:Login Failed for user  " + getUsername());
				}
				// The user is authenticated but barred in this system, so the authorization
				// message is stored instead of the default one.
				if (temRestricaoEspecificaNoSistema) {
					login = false;
					setLoginExceptionText(MENSAGEM_ERRO_AUTORIZACAO);
					log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: secondCatch - temRestricaoEspecificaNoSistema");
					throw new LoginException("customrealm:Login Failed for user  " + getUsername());
				} else {
					// o principal é montado depois, no método "commit"
					setUsuario(usuario);
					
					
					log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: setUsuario()");

					// Só agora é que finalmente o usuario está autenticado:
					log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: user " + username + " logged in.");
				}
			}
			return login;

		} catch (Exception e) {
			// Every exception, including the LoginExceptions thrown above, passes through here to
			// be logged and printed before being rethrown unchanged.
			log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: catch Exception e.");
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	protected Principal getIdentity() {
		// Once commit() has set the WSPrincipal, returning it lets the superclass commit register
		// this object instead of a plain principal.
		Principal res = principal;
		if (res == null) {
			res = super.getIdentity();
		}
		return res;
	}

	/**
	 * Hook for groups held by the system itself. getRoleSets() adds to the returned list, so an
	 * override must return a new, modifiable list.
	 */
	protected List<String> getGruposSistema() throws LoginException {
		return new ArrayList<>();
	}

	/**
	 * Indentifica grupos de acesso ao sistema autenticado. No caso, o método
	 * considera os grupos do próprio sistema e as autorizações dadas, via WS,
	 * para o usuário se logar.
	 */
	protected Group[] getRoleSets() throws LoginException {
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> WSLoginModule#getRoleSets():Group[] início...");
		SimpleGroup group = new SimpleGroup("Roles");
		
		List<String> gruposSistema = getGruposSistema();
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> WSLoginModule#getRoleSets():Group[] grupos via BD: " + Arrays.toString(gruposSistema.toArray(new String[0])));

		// Requires login() to have stored the Usuario, since getUsuario() is null before that.
		// Example: local groups [ADMIN] and service groups [GESTOR] end up as the members ADMIN
		// and GESTOR of the single Roles group.
		List<String> autorizacoes = Collections.list(getUsuario().getGrupos(getSistema()));
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> WSLoginModule#getRoleSets():Group[] grupos via WS: " + Arrays.toString(autorizacoes.toArray(new String[0])));

		gruposSistema.addAll(autorizacoes);

		try {
			for (String grupo : gruposSistema) {
				group.addMember(new SimplePrincipal(grupo));
			}
		} catch (Exception e) {
			throw new LoginException("Failed to create group member for " + group);
		}
		Group[] res = { group };
		
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> WSLoginModule#getRoleSets():Group[] retorno: " + Arrays.toString(res));
		return res;
	}

	protected boolean validatePassword(String inputPassword, String expectedPassword) {
		// Não precisamos validar a senha aqui: a autenticação do usuário
		// ocorre por meio de web service, no método "login()" desta classe.
		return true;
	}

	/**
	 * The returned value only feeds validatePassword, which ignores it.
	 */
	protected String getUsersPassword() throws LoginException {
		return "sri";
	}

	/**
	 * Each call builds a new service client and port; the test subclasses override this to return
	 * a local authenticator.
	 */
	protected Autenticador criarAutorizadorSistemas() {
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: criarAutorizadorSistemas() ");
		AutenticadorService autenticadorSistemasService = new AutenticadorService();
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: new AutenticadorSistemasService() ");
		
		Autenticador autenticadorSistemasPort = autenticadorSistemasService.getAutenticadorPort();
		log.info(">>>>>>>>>>>>>>>>>>>>>>>>> AuthenticationLog: new getAutenticadorSistemasPort() ");
		
		return autenticadorSistemasPort;
	}

	public abstract String getSistema();

	/**
	 * Hook run after a successful authentication. A LoginException thrown here fails the login,
	 * and its message is shown to the user.
	 */
	protected void criarUsuarioNoSistemaSeNecessario(Usuario usuario) throws LoginException {
		
	}

	/**
	 * Returning true fails the login with the authorization message even though the credentials
	 * were accepted.
	 */
	protected boolean temRestricaoEspecificaNoSistema(Usuario usuario) throws LoginException {
		return false;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * É basicamente para redefinir o principal que será utilizado para
	 * representar o usuário.
	 */
	@Override
	public boolean commit() throws LoginException {
		// Uses the username and the Usuario saved during login() plus the flattened role names, so
		// commit() must follow a successful login().
		WSPrincipal wsPrincipal = new WSPrincipal(getUsername());
		wsPrincipal.setLogin(getUsername());
		wsPrincipal.setUsuario(getUsuario());
		wsPrincipal.setGrupos(getGroupsList());
		
		principal = wsPrincipal;

		Set<Principal> principalSet = subject.getPrincipals();
		if (!principalSet.contains(principal)) {
			principalSet.add(principal);
		}
		// The superclass commit then adds the identity and the Roles group to the subject, which
		// calls getRoleSets() a second time.
		return super.commit();
	}

	/**
	 * Flattens every member name of every role group into an array, in enumeration order, for
	 * storing on the principal.
	 */
	private String[] getGroupsList() throws LoginException {
		List<String> lista = new ArrayList<String>();

		for (Group group : getRoleSets()) {
			Enumeration<? extends Principal> members = group.members();
			while (members.hasMoreElements()) {
				lista.add(members.nextElement().getName());
			}
		}

		return lista.toArray(new String[lista.size()]);
	}

	/**
	 * Standalone manual check: calls the real service with placeholder credentials and prints the
	 * user and each authorization's entities.
	 */
	public static void main(String[] args) {

		Autenticador autenticadorSagres = new AutenticadorService().getAutenticadorPort();

		Usuario u = null;
		try {
			u = autenticadorSagres.autentica("00000000000", "SENHA_AQUI", "PROCESSO_EXTERNO");
		} catch (Exception le) {
			System.out.println("PEGOU O throws teste");
		}

		if (u != null) {
			System.out.println(u.getNome());
			System.out.println(u.getEmail());
			System.out.println("LOGIN: " + u.getLogin());
			// Numbers entities across all authorizations; it is not reset for each authorization.
			int i = 1;

			System.out.println("CRC: " + u.getNumeroCrc());

			/* Percorre as categorias */
			for (Autorizacao autorizacao : u.getAutorizacoes()) {
				System.out.println("------------------------ ");

				System.out.println("Grupo: " + autorizacao.getGrupo());
				System.out.println("Sistema: " + autorizacao.getSistema());

				/* Percorre entidades de cada categoria */
				for (Entidade unidadeGestora : autorizacao.getEntidades()) {

					System.out.println("****************" + i++ + "********************");

					System.out.println(unidadeGestora.getNome());
					System.out.println("CODIGO DA ENTIDADE: " + unidadeGestora.getCodigo());
					System.out.println("--- Novos atributos ---");

					System.out.println(unidadeGestora.getEnte().getNome());
					System.out.println(unidadeGestora.getClassificacaoAdministrativa().getNome());
					System.out.println(unidadeGestora.getPoder().getNome());

					System.out.println("ID EXECUTIVO = " + unidadeGestora.getIdDoExecutivo());
					System.out.println("ID VINDO DO CJUR = " + unidadeGestora.getId());

					System.out.println(unidadeGestora.isPlanejamento());
					System.out.println(unidadeGestora.isRreo());
					System.out.println(unidadeGestora.isRgf());

					System.out.println("ID RGF: " + unidadeGestora.getIdRgf());

					// The creation date may be absent, so it is printed only when present.
					if (unidadeGestora.getDataCriacao() != null) {
						System.out.println(unidadeGestora.getDataCriacao());
					}
				}
			}
		} else {
			System.out.println("usuário não autenticado!");
		}
	}
}
