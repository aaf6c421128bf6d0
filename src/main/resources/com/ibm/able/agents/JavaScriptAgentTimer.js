// Sample timer script of a JavaScript agent: reports how many readings the
// process script has handled.
agent.setComment("readings " + readings);
