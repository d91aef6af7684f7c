/*
 * Holds one rule trigger: sender, event id, five parameters defaulting to 255.
 */
package de.renbelio.rules;

public class RuleSignal {
  int sender = 0x0000;
  int eventId = 0;
  int[] params = {255, 255, 255, 255, 255};

}
