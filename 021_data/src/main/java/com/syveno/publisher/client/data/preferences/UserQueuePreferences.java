/*
 * Holds one submission queue's rendering and finishing specifications and persists them in a
 * per-queue node below the package node. createDefaultPreferences builds both specifications from
 * the queue's server definition. createUserPreferences builds the same defaults and then applies
 * what was stored earlier. createCopy and importQueuePreferences duplicate settings without
 * sharing specification objects. Save and load each go through one SettingPool per specification,
 * which BeanCodec encodes under its own key in the queue node.
 */
package com.syveno.publisher.client.data.preferences;

import com.syveno.beans.BeanCodec;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.specification.FinishingSpecification;
import com.syveno.publisher.client.data.specification.RenderingSpecification;

import java.util.prefs.Preferences;

public class UserQueuePreferences {
  
  private String                   queueName;
  private RenderingSpecification   renderingSpecification;
  private FinishingSpecification   finishingSpecification;
  
  private static final String RENDERING_KEY = "RenderingKey";
  private static final String FINISHING_KEY = "FinishingKey";
  
  /**
   * Scans the server's queues in order and takes the first whose name equals queueName exactly. No
   * match throws IllegalArgumentException naming the queue. The rendering specification also needs
   * the server's pen table catalogue.
   */
  public static final UserQueuePreferences createDefaultPreferences(ServerConfiguration serverConfiguration, String queueName) throws IllegalArgumentException {
    SubmissionQueue subQ = null;
    for (SubmissionQueue sq: serverConfiguration.getSubmissionQueues()) {
      if (sq.getName().equals(queueName)) {
        subQ = sq;
        break;
      }
    }
    if (subQ == null) {
      throw new IllegalArgumentException("Unknown submission queue: " + queueName);
    }
    RenderingSpecification rendering = RenderingSpecification.createSpecification(subQ, serverConfiguration.getServerPenTableCatalogue());
    FinishingSpecification finishing = FinishingSpecification.createSpecification(subQ);
    return new UserQueuePreferences(queueName, rendering, finishing);
  }
  
  public static final UserQueuePreferences createUserPreferences(ServerConfiguration serverConfiguration, String queueName) throws IllegalArgumentException {
    // The defaults must exist first so that loadPreferences has specification objects to load
    // into. The stored settings are then applied to them.
    UserQueuePreferences queuePreferences = createDefaultPreferences(serverConfiguration, queueName);
    queuePreferences.loadPreferences();
    return queuePreferences;
  }
  
  public static final UserQueuePreferences createCopy(UserQueuePreferences queuePreferences) {
    return new UserQueuePreferences(queuePreferences);
  }
  
  protected UserQueuePreferences(String queueName, RenderingSpecification renderingSpecification, FinishingSpecification finishingSpecification) {
    this.queueName = queueName;
    this.renderingSpecification = renderingSpecification;
    this.finishingSpecification = finishingSpecification;
  }

  /**
   * Clones both specifications so edits to the copy do not reach the original. The queue name
   * string is shared.
   */
  protected UserQueuePreferences(UserQueuePreferences queuePreferences) {
    this.queueName = queuePreferences.queueName;
    this.renderingSpecification = queuePreferences.renderingSpecification.clone();
    this.finishingSpecification = queuePreferences.finishingSpecification.clone();
  }


  public RenderingSpecification getRenderingSpecification() {
    return renderingSpecification;
  }

  public FinishingSpecification getFinishingSpecification() {
    return finishingSpecification;
  }

  public boolean getColorPrintingPreferred() {
    RenderingMode renderingMode = this.renderingSpecification.getRenderingMode();
    return renderingMode.equals(RenderingMode.Value.Color);
  }

  public void savePreferences() {
    // For queue "Q1" the node is /com/syveno/publisher/client/data/preferences/Q1. A slash in the
    // queue name makes nested nodes.
    Preferences preferences = Preferences.userNodeForPackage(UserQueuePreferences.class);
    Preferences queueNode = preferences.node(this.queueName);
 
    // A fresh pool for each specification keeps rendering and finishing settings under separate
    // keys, so neither can overwrite the other's entries.
    SettingPool renderingSettings = new SettingPool();
    this.renderingSpecification.saveSettings(renderingSettings);
    BeanCodec.encode(renderingSettings, queueNode, RENDERING_KEY);
    
    SettingPool finishingSettings = new SettingPool();
    this.finishingSpecification.saveSettings(finishingSettings);
    BeanCodec.encode(finishingSettings, queueNode, FINISHING_KEY);
  }
 
  public void loadPreferences() {
    Preferences preferences = Preferences.userNodeForPackage(UserQueuePreferences.class);
    // node() creates the queue node if it is missing, so loading a queue that was never saved does
    // not fail at the node lookup.
    Preferences queueNode = preferences.node(this.queueName);
    
    SettingPool renderingSettings = (SettingPool) BeanCodec.decode(queueNode, RENDERING_KEY, new SettingPool());
    this.renderingSpecification.loadSettings(renderingSettings);
    
    SettingPool finishingSettings = (SettingPool) BeanCodec.decode(queueNode, FINISHING_KEY, new SettingPool());
    this.finishingSpecification.loadSettings(finishingSettings);
  }
  
  /**
   * Copies the other instance's settings by saving them into a new SettingPool and loading that
   * pool here. This object keeps its own specification objects and its queueName; only the setting
   * values move across.
   */
  public void importQueuePreferences(UserQueuePreferences preferences) {
    SettingPool finishingSettings = new SettingPool();
    preferences.finishingSpecification.saveSettings(finishingSettings);
    this.finishingSpecification.loadSettings(finishingSettings);
    
    SettingPool renderingSettings = new SettingPool();
    preferences.renderingSpecification.saveSettings(renderingSettings);
    this.renderingSpecification.loadSettings(renderingSettings);
  }  
}
