// Sample process script of a JavaScript agent: passes the agent's input
// buffer (a room temperature) through its child rule set "Thermostat" and
// takes the rule set's output buffer as its own.
Thermostat.setInputBuffer(agent.getInputBuffer());
Thermostat.process();
agent.setOutputBuffer(Thermostat.getOutputBuffer());
readings++;
