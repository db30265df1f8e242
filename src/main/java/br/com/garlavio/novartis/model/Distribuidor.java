/*
 * Plain mutable holder for three strings, nome, cnpj and senha, with a getter and setter each;
 * nothing is checked, so any may be null until set.
 */
package br.com.garlavio.novartis.model;

/**
 * Distributor that logged in; kept as JSON in the preferences.
 */
public class Distribuidor {

    private String nome;
    private String cnpj;
    private String senha;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
