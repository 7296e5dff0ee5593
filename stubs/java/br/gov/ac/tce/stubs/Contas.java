/*
 * Parte dos stand-ins (stubs/) dos web services de segurança e do LICON: lê as contas de um
 * arquivo de dados (<conta login=".." senha="..">, com o usuário do serviço dentro) e confere a senha.
 */
package br.gov.ac.tce.stubs;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class Contas<U> {

	private final Map<String, String> senhas = new HashMap<>();
	private final Map<String, U> usuarios = new HashMap<>();

	Contas(String recurso, Class<U> tipo) {
		try {
			Unmarshaller unmarshaller = JAXBContext.newInstance(tipo).createUnmarshaller();
			NodeList contas = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(Contas.class.getResourceAsStream(recurso)).getElementsByTagName("conta");
			for (int i = 0; i < contas.getLength(); i++) {
				Element conta = (Element) contas.item(i);
				senhas.put(conta.getAttribute("login"), conta.getAttribute("senha"));
				usuarios.put(conta.getAttribute("login"), unmarshaller.unmarshal(conta, tipo).getValue());
			}
		} catch (Exception e) {
			throw new IllegalStateException("Não foi possível ler " + recurso, e);
		}
	}

	/** O usuário do login, ou null. */
	U usuario(String login) {
		return usuarios.get(login);
	}

	/** O usuário do login se a senha confere, senão null. */
	U autentica(String login, String senha) {
		return senha != null && senha.equals(senhas.get(login)) ? usuarios.get(login) : null;
	}
}
