/*
 * Callback that receives each progress or error text RuleWriter produces.
 */
package de.renbelio.rules;

public interface IRuleWriteListener {

    void ruleWriteMessageOccured(String aMessage);

}
