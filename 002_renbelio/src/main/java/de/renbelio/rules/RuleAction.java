/*
 * Holds one rule action: receiver, function id, five parameters defaulting to 255.
 */
package de.renbelio.rules;

public class RuleAction {
  int receiver = 0x0000;
  int functionId = 0;
  int[] params = {255, 255, 255, 255, 255};
  
}
