// Sample init script of a JavaScript agent: the agent is "agent", each child
// bean is known by its name. The child rule set "Thermostat" is readied here.
Thermostat.init();
var readings = 0;
agent.setComment("ready");
