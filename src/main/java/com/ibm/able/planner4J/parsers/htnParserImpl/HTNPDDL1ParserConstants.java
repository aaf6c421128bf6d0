/*
 * Defines the token kind numbers of the HTN PDDL parser together with the display text for each
 * kind, so that kind k is shown as tokenImage[k]. The numbering differs from the PDDL 1.x parser
 * constants, for example AND is 22 here but 25 there, so kinds from one set must never be checked
 * against tokens of the other.
 */
package com.ibm.able.planner4J.parsers.htnParserImpl;

/**
 * Constants for the HTN PDDL 1.x parser.
 */
public interface HTNPDDL1ParserConstants {

  int EOF = 0;
  /**
   * Kinds 1 to 5 are the whitespace characters listed in tokenImage and have no named constant, so
   * the named kinds resume at 6.
   */
  int SINGLE_LINE_COMMENT = 6;
  int DEFINE = 7;
  int DOMAIN = 8;
  int EXTENDS = 9;
  int REQUIREMENTS = 10;
  int TYPES = 11;
  int RESOURCES = 12;
  int CONSTANTS = 13;
  int CONSTANT = 14;
  int DOMAIN_VARIABLE = 15;
  int PREDICATES = 16;
  int ACTION = 17;
  int VARS = 18;
  int PARAMETERS = 19;
  int PRECONDITION = 20;
  int EFFECT = 21;
  int AND = 22;
  int OR = 23;
  int NOT = 24;
  int WHEN = 25;
  int IMPLY = 26;
  int FORALL = 27;
  int EXIST = 28;
  int AXIOM = 29;
  int CONTEXT = 30;
  int IMPLIES = 31;
  int SCHEMA = 32;
  /**
   * SCHEMA through PREFERS, 32 to 36, are the task-network keywords that the PDDL 1.x set does not
   * have.
   */
  int METHOD = 33;
  int CHOICE = 34;
  int SEQUENCE = 35;
  int PREFERS = 36;
  int PROBLEM = 37;
  int DOMAIN_TAG = 38;
  int SITUATION = 39;
  int SITUATION_TAG = 40;
  int LENGTH = 41;
  int SERIAL = 42;
  int PARALLEL = 43;
  int OBJECT = 44;
  int GOAL = 45;
  int INIT = 46;
  int INIT_FUNCT = 47;
  int FLUENT = 48;
  int FUNCTION = 49;
  int NUMBER = 50;
  int A_NUMBER = 51;
  int ASSIGN = 52;
  int PLUS = 53;
  int MINUS = 54;
  int MUL = 55;
  int DIVIDE = 56;
  int COMPARISON = 57;
  int VAR = 58;
  int NAME = 59;
  int REQUIREMENT = 60;
  int OPENBRACE = 61;
  int CLOSEBRACE = 62;

  /**
   * DEFAULT names the lexer's starting state rather than a token kind, so sharing the value 0 with
   * EOF causes no clash.
   */
  int DEFAULT = 0;

  /**
   * Indexed by token kind, so entry 17 is ":action" for ACTION and the 63 entries end at
   * CLOSEBRACE, kind 62; a new kind needs its text inserted at exactly that index.
   */
  String[] tokenImage = {"<EOF>", "\" \"", "\"\\t\"", "\"\\n\"",
      "\"\\r\"", "\"\\f\"", "<SINGLE_LINE_COMMENT>", "\"define\"",
      "\"domain\"", "\":extends\"", "\":requirements\"", "\":types\"",
      "\":resources\"", "\":constants\"", "\"constant\"",
      "\":domain-variables\"", "\":predicates\"", "\":action\"", "\":vars\"",
      "\":parameters\"", "\":precondition\"", "\":effect\"", "\"and\"",
      "\"or\"", "\"not\"", "\"when\"", "\"imply\"", "\"forall\"",
      "\"exists\"", "\":axiom\"", "\":context\"", "\":implies\"",
      "\":schema\"", "\":method\"", "\"choice\"", "\"sequence\"",
      "\":prefers\"", "\"problem\"", "\":domain\"", "\"situation\"",
      "\":situation\"", "\":length\"", "\":serial\"", "\":parallel\"",
      "\":objects\"", "\":goal\"", "\":init\"", "\":init_function\"",
      "\"fluent\"", "\":functions\"", "\"number\"", "<A_NUMBER>",
      "<ASSIGN>", "\"+\"", "\"-\"", "\"*\"", "\"/\"", "<COMPARISON>",
      "<VAR>", "<NAME>", "<REQUIREMENT>", "\"(\"", "\")\""};

}
