package com.syveno.publisher.client.data.preferences;

import java.util.prefs.Preferences;

/**
 * This class defines a quit, or leaving print manager, preference.
 **/
public class UserQuitPreferences {

   private boolean promptBeforeQuitting;
   
   private UserQuitPreferences( boolean promptBeforeQuitting ) {
      this.promptBeforeQuitting = promptBeforeQuitting;
   }
   
   /**
    * Creates an instance of a UserQuitPreferences from the stored values.
    * @param preferences in which preferences are retrieved
    * @return created preferences
    */
   public static UserQuitPreferences createQuitPreferences(Preferences preferences) {   
      // Prompting is on by default when the key is absent. Any stored text other than "true" in
      // any letter case reads as false.
      final String promptBeforeQuitting = preferences.get("PromptBeforeQuitting", "true");
      return new UserQuitPreferences( Boolean.parseBoolean(promptBeforeQuitting) );
   }

   public boolean getPromptUserBeforeQuitting() {
      return promptBeforeQuitting;
   }   

   public void setPromptUserBeforeQuitting( boolean promptBeforeQuitting ) {
      this.promptBeforeQuitting = promptBeforeQuitting;
   }   
   
   public void savePreferences(Preferences preferences) {
      preferences.put("PromptBeforeQuitting", Boolean.toString(promptBeforeQuitting));
   }

   @Override
   public UserQuitPreferences clone() {
      return new UserQuitPreferences(getPromptUserBeforeQuitting());
   }

}
