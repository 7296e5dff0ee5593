/*
 * Lets a JAAS login module run outside the server. main starts every stub and publishes the
 * e-Process DataSource under a JNDI name. It then runs a JAAS login with the one module named on
 * the command line and prints the principals left in the Subject. publicarDataSource has to run
 * before login whenever the chosen module reads that name. Stubs.parar runs in finally, so
 * endpoints and the directory stop even when the login is refused.
 */
package br.gov.ac.tce.exemplo;

import br.gov.ac.tce.WSLoginModule;
import br.gov.ac.tce.WSPrincipal;
import br.gov.ac.tce.stubs.Stubs;

import java.security.acl.Group;
import java.util.Arrays;
import java.util.Collections;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;

/**
 * Faz a parte do JBoss num security-domain, e nada mais: o DataSource do
 * e-Process no JNDI, a configuração JAAS com o módulo (flag required, sem
 * opções), os callbacks de login e senha e o LoginContext.
 * 
 * Uso: Exemplo &lt;módulo&gt; &lt;login&gt; &lt;senha&gt;, o módulo pelo nome
 * simples da classe em br.gov.ac.tce (por exemplo WSLoginPlanejamento).
 */
public class Exemplo {

	/**
	 * Name the DataSource is bound to in the in-memory JNDI tree; a module that looks the database
	 * up by name must use this same string.
	 */
	public static final String DS_JNDI_NAME = "java:jboss/datasource/sqlserver/eprocess";

	public static void publicarDataSource(DataSource dataSource) throws NamingException {
		// Set as a system property, so every later new InitialContext() in this JVM picks this
		// factory, including those created inside the login modules.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		// Shared mode makes separate InitialContext instances see one tree, so the binding made
		// here is visible to contexts opened later.
		System.setProperty("org.osjava.sj.jndi.shared", "true");
		// como no JBoss, fechar um InitialContext não desfaz o que foi publicado
		System.setProperty("org.osjava.sj.jndi.ignoreClose", "true");
		// rebind instead of bind, so a second call, as each test class makes in its setup,
		// replaces the entry instead of failing with NameAlreadyBoundException.
		new InitialContext().rebind(DS_JNDI_NAME, dataSource);
	}

	/**
	 * Runs one JAAS login for the class br.gov.ac.tce.<modulo> and returns the filled Subject; any
	 * refusal comes out of contexto.login() as a LoginException.
	 */
	public static Subject login(String modulo, String login, String senha) throws LoginException {
		// Ignores the requested name and gives back one entry for every name, so the realm name
		// passed to LoginContext is never matched against anything.
		Configuration configuracao = new Configuration() {
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				// Example: modulo "WSLoginPlanejamento" loads br.gov.ac.tce.WSLoginPlanejamento;
				// the empty map means the module receives no options.
				return new AppConfigurationEntry[] { new AppConfigurationEntry("br.gov.ac.tce." + modulo,
						LoginModuleControlFlag.REQUIRED, Collections.<String, Object>emptyMap()) };
			}
		};
		// The lambda is the CallbackHandler: it answers the module's prompts with the given login
		// and password, and the empty Subject is filled on commit.
		LoginContext contexto = new LoginContext("WSRealm", new Subject(), callbacks -> {
			for (Callback callback : callbacks) {
				if (callback instanceof NameCallback) {
					((NameCallback) callback).setName(login);
				} else if (callback instanceof PasswordCallback) {
					((PasswordCallback) callback).setPassword(senha.toCharArray());
				} else {
					// Any other callback type is reported back to the module as unsupported, not
					// silently left unanswered.
					throw new UnsupportedCallbackException(callback);
				}
			}
		}, configuracao);
		// Runs initialize and login on the module, then commit if it succeeds; otherwise abort
		// runs and a LoginException is thrown.
		contexto.login();
		// The same Subject passed to the constructor, now holding the principals the module
		// committed.
		return contexto.getSubject();
	}

	/**
	 * Expects module, login and password; with fewer arguments args[0] throws
	 * ArrayIndexOutOfBoundsException, which is not caught, but parar still runs.
	 */
	public static void main(String[] args) throws Exception {
		// Starts every stub, including LDAP and the e-Process database, because the chosen module
		// may need any of them.
		Stubs.iniciar();
		try {
			publicarDataSource(Stubs.bancoEprocess());
			Subject subject = login(args[0], args[1], args[2]);
			// WSPrincipal carries the user data, while the Group principals in the next loop carry
			// the role sets.
			for (WSPrincipal principal : subject.getPrincipals(WSPrincipal.class)) {
				System.out.println("Login: " + principal.getLogin() + "; nome: " + principal.getUsuario().getNome()
						+ "; e-mail: " + principal.getUsuario().getEmail());
				System.out.println("Grupos: " + Arrays.toString(principal.getGrupos()));
			}
			for (Group grupo : subject.getPrincipals(Group.class)) {
				// members() is an Enumeration; Collections.list copies it into a list so it prints
				// as [a, b].
				System.out.println(grupo.getName() + ": " + Collections.list(grupo.members()));
			}
		} catch (LoginException e) {
			// Prints the module-side message for the refusal next to the LoginException text.
			System.out.println("Login recusado (" + e.getMessage() + "): " + WSLoginModule.getAndResetLoginExceptionText());
		} finally {
			Stubs.parar();
		}
	}
}
