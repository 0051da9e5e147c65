package br.com.as2.mensagensbiblicas;

/** Stand-in for the B4X library module httputils2service: every module declares a field of its type. */
public class httputils2service {
}
