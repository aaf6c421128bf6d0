/*
 * Defines the token kind numbers of the PDDL 1.x parser together with the display text for each
 * kind, so that kind k is shown as tokenImage[k]. This set adds duration, test, set and time
 * tokens that the HTN constants lack, which shifts most later kinds, for example AND is 25 here
 * but 22 there.
 */
package com.ibm.able.planner4J.parsers.pddl1ParserImpl;

/**
 * Constants for the PDDL 1.x parser.
 */
public interface PDDL1ParserConstants {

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
  /**
   * Inserting DURATION at 20 moves PRECONDITION and EFFECT up to 21 and 22.
   */
  int DURATION = 20;
  int PRECONDITION = 21;
  int EFFECT = 22;
  int TEST = 23;
  int SET = 24;
  int AND = 25;
  int OR = 26;
  int NOT = 27;
  int WHEN = 28;
  int IMPLY = 29;
  int FORALL = 30;
  int EXIST = 31;
  int AXIOM = 32;
  int CONTEXT = 33;
  int IMPLIES = 34;
  int PROBLEM = 35;
  int DOMAIN_TAG = 36;
  int SITUATION = 37;
  int SITUATION_TAG = 38;
  int LENGTH = 39;
  int SERIAL = 40;
  int PARALLEL = 41;
  int OBJECT = 42;
  int GOAL = 43;
  int INIT = 44;
  int INIT_FUNCT = 45;
  int FLUENT = 46;
  int FUNCTION = 47;
  int NUMBER = 48;
  /**
   * These three kinds match the literal words st, et and #t shown in tokenImage.
   */
  int START_TIME = 49;
  int END_TIME = 50;
  int CURRENT_TIME = 51;
  int A_NUMBER = 52;
  int ASSIGN = 53;
  int PLUS = 54;
  int MINUS = 55;
  int MUL = 56;
  int DIVIDE = 57;
  int COMPARISON = 58;
  int VAR = 59;
  int NAME = 60;
  int REQUIREMENT = 61;
  int OPENBRACE = 62;
  int CLOSEBRACE = 63;

  /**
   * DEFAULT names the lexer's starting state rather than a token kind, so sharing 0 with EOF
   * causes no clash.
   */
  int DEFAULT = 0;

  /**
   * Indexed by token kind, so entry 20 is ":duration" and the 64 entries end at CLOSEBRACE, kind
   * 63; any new kind needs its text at exactly that index.
   */
  String[] tokenImage = {"<EOF>", "\" \"", "\"\\t\"", "\"\\n\"",
      "\"\\r\"", "\"\\f\"", "<SINGLE_LINE_COMMENT>", "\"define\"",
      "\"domain\"", "\":extends\"", "\":requirements\"", "\":types\"",
      "\":resources\"", "\":constants\"", "\"constant\"",
      "\":domain-variables\"", "\":predicates\"", "\":action\"", "\":vars\"",
      "\":parameters\"", "\":duration\"", "\":precondition\"", "\":effect\"",
      "\"test\"", "\"set\"", "\"and\"", "\"or\"", "\"not\"", "\"when\"",
      "\"imply\"", "\"forall\"", "\"exists\"", "\":axiom\"", "\":context\"",
      "\":implies\"", "\"problem\"", "\":domain\"", "\"situation\"",
      "\":situation\"", "\":length\"", "\":serial\"", "\":parallel\"",
      "\":objects\"", "\":goal\"", "\":init\"", "\":init_function\"",
      "\"fluent\"", "\":functions\"", "\"number\"", "\"st\"", "\"et\"",
      "\"#t\"", "<A_NUMBER>", "<ASSIGN>", "\"+\"", "\"-\"", "\"*\"", "\"/\"",
      "<COMPARISON>", "<VAR>", "<NAME>", "<REQUIREMENT>", "\"(\"", "\")\""};

}
