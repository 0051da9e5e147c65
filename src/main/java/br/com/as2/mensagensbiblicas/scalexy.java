package br.com.as2.mensagensbiblicas;

/** Module of the app: every module declares a field of its type. */
public class scalexy {
}
