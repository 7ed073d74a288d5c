package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.lombok.business.settings.SettingValue;
import com.syveno.lombok.business.settings.UnavailableValue;
import com.syveno.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * A class that defines the capabilities of the instructed printer.<br>
 * In other words, for each of the possible settings, the allowed ranges of
 * values for that setting and the constraints on the usage of those values.
 * This class also offers a number of utility functions for accessing / managing
 * the information in that data structure.
 * Note that the "constraints" are functions of other setting values.
 * 
 * @see 	Capability
 * @see 	SettingConstraint
 */
public class CapabilitiesManager implements Serializable {
    
    /**
     * Map (key = String (settingKey), value = Set) that contains,
     * for each of the possible settings, the allowed ranges of values for that
     * setting and the constraints on the usage of those values.
     * The constraints are stated by the ConstrainedSettingRange class.
     * 
     * <p> Using the 'capabilities' variable, the uniqueness of the allowed ranges
     * is guaranteed.
     * 
     * @see     ConstrainedSettingRange
     */
    private Map<String, Set>    settingCapabilities    = new HashMap<String, Set>(10);
    
    /**
     * Map (key = String (settingKey), value = String (settingUnit))
     * that contains the measure unit for each of the possible settings.
     */
    private Map<String, String> settingUnits           = new HashMap<String, String>(10);
    
    /**
     * Map (key = String (settingKey), value = Set (impactee key))
     * that contains, for each of the possible settings, the set of impacted
     * settings.
     * 
     * <p> In fact, any given setting 'A' can influence another setting 'B'
     * (meaning that the range of allowed values for setting 'B' actually
     * depends on the value of setting 'A'): in that case, setting 'B' is placed
     * in the 'impactee set' corresponding to the 'A' setting.
     * 
     * <p> This structure should actually always be cycle-free !
     */
    private Map<String, Set>    dependencyChains       = new HashMap<String, Set>(10);
    
    /**
     * Map (key = String (settingKey), value = LinkedHashSet (impactee key))
     * that contains, for each of the possible settings, the set of impacted
     * settings, both directly and indirectly, in the right calculation order !
     * 
     * <p> In fact, for example, the setting 'D' influences (impacts) the
     * setting 'C' and the setting 'E' impacts the setting 'D':<br>
     * E -> D -> C,<br>
     * it is clear that both 'D' and 'C' belong to the set of settings impacted
     * directly (the 'D' setting) and indirectly (the 'C' setting) by the 'E'
     * setting.
     * 
     * <p> This data structure is built while constructing the manager.<br>
     * The dependency chains contained in those impacting sets are calculated
     * once and for all (not for each request) and the settings are
     * ALWAYS found in the right calculation order !<br>
     * For instance, for the 'E' setting, the 'D' setting is found before the 'C'
     * setting because 'D' impacts 'C'.
     */
    private Map<String, LinkedHashSet<String>> masterDependencyChains = new HashMap<String, LinkedHashSet<String>>(10);
    
    /**
     * Builds a fresh manager on every call. Throws IllegalArgumentException if any range's
     * constraints would close a cycle in the dependency graph.
     */
    public static final /* factory */ CapabilitiesManager getInstance(Capability[] capabilities) {
        CapabilitiesManager capabilityManager = new CapabilitiesManager(capabilities);
        
        return (capabilityManager);
    }
    
    /**
     * Keys unknown to this manager are skipped, and repeated keys add nothing because equal ranges
     * are stored once. A kept range still carries all its constraints, so its impacter keys enter
     * the new dependency graph even when they are not in the subset.
     */
    public CapabilitiesManager deriveManager(String[] keySubset) {
        List<Capability> capabiliyList = new LinkedList<Capability>();
        
        for (int index = 0; index < keySubset.length; index++) {
            String key = keySubset[index];
            
            if (containsSettingKey(key)) {
                Capability capability = getCapability(key);
                
                capabiliyList.add(capability);
            }
        }
        
        // An empty result still yields a valid manager that has no settings.
        Capability capabilities[] = new Capability[capabiliyList.size()];
        
        capabiliyList.toArray(capabilities);
        
        return (CapabilitiesManager.getInstance(capabilities));
    }
    
    /**
     * Order follows the HashMap and is not stable. Only keys with at least one allowed range are
     * listed; a capability built with no ranges records a unit but no key here.
     */
    public String[] getSettingKeys() {
        Set<String> settingKeys = settingCapabilities.keySet();
        
        String[] settingKeysArray = new String[settingKeys.size()];
        
        settingKeys.toArray(settingKeysArray);
        
        return (settingKeysArray);
    }
    
    public boolean containsSettingKey(String settingKey) {
        return (settingCapabilities.containsKey(settingKey));
    }
    
    public Capability getCapability(String settingKey) {
        Capability capability;
        
        ConstrainedSettingRange[] allowedRanges;
        String settingUnit;
        
        // An unknown key yields a capability with no ranges and the DISCRETE unit, never null.
        if (containsSettingKey(settingKey)) {
            Set allowedRangeSet = settingCapabilities.get(settingKey);
            settingUnit = settingUnits.get(settingKey);
            
            // The array keeps insertion order, which is the order getFirstAcceptedConstrainedRange
            // tries the ranges.
            allowedRanges = new ConstrainedSettingRange[allowedRangeSet.size()];
            allowedRangeSet.toArray(allowedRanges);
        } else {
            allowedRanges = new ConstrainedSettingRange[0];
            settingUnit = SettingUnits.DISCRETE;
        }
        
        capability = new Capability(settingKey, settingUnit, allowedRanges);
        
        return (capability);
    }
    
    /**
     * Defaults are computed in dependency order against the pool as it fills up. An impacter
     * therefore has its value in the pool before any range of its impactees is tested against it.
     * A setting with no accepted range is stored as UnavailableValue.
     */
    public SettingPool getDefaultSettings() {
        SettingPool defaultSettings = new SettingPool();
        
        Set<String> allSettingKeys = settingCapabilities.keySet();
        Set<String> orderedDependencyChain = getDependencyChain(allSettingKeys);
        
        Iterator<String> dependencyChainIterator = orderedDependencyChain.iterator();
        
        while (dependencyChainIterator.hasNext()) {
            String settingKey = dependencyChainIterator.next();
            
            SettingValue defaultValue = getDefaultValue(settingKey, defaultSettings);
            
            defaultSettings.putSettingValue(settingKey, defaultValue);
        }
        
        return (defaultSettings);
    }
    
    /**
     * Only the first accepted range in insertion order supplies the default, even when later
     * ranges would also be accepted.
     */
    public SettingValue getDefaultValue(String settingKey, SettingPool settings) {
        SettingValue defaultValue;
        
        if (containsSettingKey(settingKey)) {
            ConstrainedSettingRange constrainedRange = getFirstAcceptedConstrainedRange(settingKey, settings);
            
            if (constrainedRange != null) {
                defaultValue = constrainedRange.getDefaultSettingValue();
            } else {
                defaultValue = UnavailableValue.getInstance();
            }
        } else {
            defaultValue = UnavailableValue.getInstance();
        }
        
        return (defaultValue);
    }
    
    /**
     * True even when the accepted range is a ConstrainedEmptyRange, whose default is
     * UnavailableValue.
     */
    public boolean isSettingAvailable(String settingKey, SettingPool settings) {
        boolean isAvailable;
        
        if (containsSettingKey(settingKey)) {
            ConstrainedSettingRange constrainedRange = getFirstAcceptedConstrainedRange(settingKey, settings);
            
            isAvailable = (constrainedRange != null);
        } else {
            isAvailable = false;
        }
        
        return (isAvailable);
    }
    
    public SettingRange getSettingRange(String settingKey, SettingPool settings) {
        SettingRange settingRange;
        
        if (containsSettingKey(settingKey)) {
            ConstrainedSettingRange constrainedRange = getFirstAcceptedConstrainedRange(settingKey, settings);
            
            if (constrainedRange != null) {
                settingRange = constrainedRange;
            } else {
                settingRange = Ranges.emptyRange();
            }
        } else {
            settingRange = Ranges.emptyRange();
        }
        
        return (settingRange);
    }
    
    /**
     * The value is tested against the first accepted range only, not against every allowed range.
     */
    public boolean isSettingValueInRange(String settingKey, SettingValue settingValue, SettingPool settings) {
        boolean inRange;
        
        if (containsSettingKey(settingKey)) {
            ConstrainedSettingRange constrainedRange = getFirstAcceptedConstrainedRange(settingKey, settings);
            
            if (constrainedRange != null) {
                inRange = constrainedRange.containsSettingValue(settingValue);
            } else {
                inRange = false;
            }
        } else {
            inRange = false;
        }
        
        return (inRange);
    }
    
    public String getSettingUnit(String settingKey) {
        String settingUnit;
        
        settingUnit = settingUnits.get(settingKey);
        
        // A key with no recorded unit falls back to DISCRETE, as getCapability does for unknown
        // keys.
        if (settingUnit == null) {
            settingUnit = SettingUnits.DISCRETE;
        }
        
        return (settingUnit);
    }
    
    /**
     * Get the dependency chain that corresponds to the requested setting
     * (LinkedHashSet).
     * @param settingKey The requested setting.
     * @return  A LinkedHashSet<String> containing:
     *          - The settingKey
     *          - The set of impacted settings (if any), both direct and indirect
     *            impactees, in the right calculation order.
     */
    public LinkedHashSet<String> getDependencyChain(String settingKey) {
        // A new set is returned, so callers may modify it. A key that impacts nothing, or that is
        // unknown, yields a chain holding only itself.
        LinkedHashSet<String> orderedDependencyChain = new LinkedHashSet<String>();
        
        orderedDependencyChain.add(settingKey);
        
        LinkedHashSet<String> orderedImpacteeKeys = masterDependencyChains.get(settingKey);
        
        if (orderedImpacteeKeys != null) {
            orderedDependencyChain.addAll(orderedImpacteeKeys);
        }
        
        maybeLogDependencyChain("Dependency chain for " + settingKey, orderedDependencyChain);
        
        return (orderedDependencyChain);
    }
    
    /**
     * Get the ordered dependency chain that corresponds to the requested key
     * set (LinkedHashSet).
     * @param settingKeySet The requested key set.
     * @return  A LinkedHashSet<String> containing:<br>
     *          - The settingKey, followed by the set of impacted settings (if
     *            any), both direct and indirect impactees, in the right
     *            calculation order.
     *          - If several settings of the requested key set correspond to the
     *            same dependency chain, that chain appears one time only
     */
    public LinkedHashSet<String> getDependencyChain(Set<String> settingKeySet) {
        // Keyed by the top-most impacters among the requested keys, each mapped to its full
        // ordered chain. No kept impacter ever appears inside another kept chain.
        Map<String, LinkedHashSet<?>> masterImpacteeChains = new HashMap<String, LinkedHashSet<?>>(10);
        
        Set<String> nonImpacterKeys = new HashSet<String>(10);
        
        Iterator<String> keyIterator = settingKeySet.iterator();
        
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            
            LinkedHashSet<?> orderedImpacteeKeys = (LinkedHashSet<?>)masterDependencyChains.get(key);
            
            // Keys without impactees are held back and appended at the end.
            if (orderedImpacteeKeys != null) {
                boolean isAnImpacteeKey = false;
                
                Iterator<LinkedHashSet<?>> impacteeKeyIterator = masterImpacteeChains.values().iterator();
                
                // A key already covered by a kept chain is dropped, since its place in that chain
                // is already correct.
                while (impacteeKeyIterator.hasNext() && !isAnImpacteeKey) {
                    Set<?> impacteeKeys = impacteeKeyIterator.next();
                    
                    isAnImpacteeKey |= impacteeKeys.contains(key);
                }
                
                if (!isAnImpacteeKey) {
                    Collection<String> redundantKeys = new LinkedList<String>();
                    
                    // The new key may head chains kept earlier. For example, with E -> D -> C and
                    // requested keys seen as D then E, D's chain is replaced by E's chain.
                    Iterator<String> impacterKeyIterator = masterImpacteeChains.keySet().iterator();
                    
                    while (impacterKeyIterator.hasNext()) {
                        String impacterKey = impacterKeyIterator.next();
                        
                        if (orderedImpacteeKeys.contains(impacterKey)) {
                            redundantKeys.add(impacterKey);
                        }
                    }
                    
                    Iterator<String> redundantKeyIterator = redundantKeys.iterator();
                    
                    while (redundantKeyIterator.hasNext()) {
                        String redundantKey = redundantKeyIterator.next();
                        
                        masterImpacteeChains.remove(redundantKey);
                    }
                    
                    masterImpacteeChains.put(key, orderedImpacteeKeys);
                }
            } else {
                nonImpacterKeys.add(key);
            }
        }
        
        LinkedHashSet<String> orderedDependencyChain = new LinkedHashSet<String>();
        
        Set<String> impacterKeys = masterImpacteeChains.keySet();
        
        // All kept impacters go first; none of them is impacted by another kept impacter. Their
        // relative order follows the HashMap.
        orderedDependencyChain.addAll(impacterKeys);
        
        LinkedHashSet<String> allImpacteeKeys = new LinkedHashSet<String>();
        
        Iterator<String> impacterKeyIterator = impacterKeys.iterator();
        
        while (impacterKeyIterator.hasNext()) {
            String impacterKey = impacterKeyIterator.next();
            
            Set<String> impacteeKeys = (Set<String>)masterImpacteeChains.get(impacterKey);
            
            allImpacteeKeys.addAll(impacteeKeys);
        }
        
        orderedDependencyChain.addAll(getSortedMasterImpactees(allImpacteeKeys));
        
        // Keys already placed through a chain keep their earlier position, because LinkedHashSet
        // ignores re-adds.
        orderedDependencyChain.addAll(nonImpacterKeys);
        
        return (orderedDependencyChain);
    }
    
    /**
     * Lists each impacter with its direct impactees only, not the full master chain. Every master
     * key is also a key of dependencyChains, so the lookup finds a set.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        
        Set masterImpacterKeys;
        Set impacteeKeys;
        
        buffer.append("MasterDependencyChains: - ");
        
        masterImpacterKeys = masterDependencyChains.keySet();
        
        Iterator masterImpacterKeyIterator = masterImpacterKeys.iterator();
        
        while (masterImpacterKeyIterator.hasNext()) {
            buffer.append("(");
            
            Object masterImpacterKey = masterImpacterKeyIterator.next();
            
            buffer.append(masterImpacterKey);
            buffer.append(": - ");
            
            impacteeKeys = dependencyChains.get(masterImpacterKey);
            
            Iterator impacteeKeyIterator = impacteeKeys.iterator();
            
            while (impacteeKeyIterator.hasNext()) {
                Object impacteeKey = impacteeKeyIterator.next();
                
                buffer.append(impacteeKey);
                buffer.append(" - ");
            }
            
            buffer.append(") - ");
        }
        
        return (buffer.toString());
    }
    
    private CapabilitiesManager(Capability[] capabilities) {
        super();
        
        // Ranges are added one at a time, so each cycle check sees only the edges added so far. A
        // setting key repeated across capabilities merges its ranges, and the last unit wins.
        for (int i = 0; i < capabilities.length; i++) {
            Capability capability = capabilities[i];
            
            String settingKey = capability.getSettingKey();
            
            ConstrainedSettingRange[] allowedRanges = capability.getAllowedRanges();
            
            for (int j = 0; j < allowedRanges.length; j++) {
                ConstrainedSettingRange allowedRange = allowedRanges[j];
                
                addSingleCapability(settingKey, allowedRange);
            }
            
            String settingUnit = capability.getSettingUnit();
            
            settingUnits.put(settingKey, settingUnit);
        }
        
        // Must run after every range is added, since master chains need the complete graph.
        buildMasterDependencyChains();
    }
    
    /**
     * Adding the edges impacter -> settingKey closes a cycle only if settingKey already reaches
     * one of those impacters.
     */
    private boolean isCyclic(SettingConstraint[] valueConstraints, String settingKey) {
        boolean bCyclic = false;
        
        for (int i = 0; i < valueConstraints.length && !bCyclic; i++) {
            SettingConstraint valueConstraint = valueConstraints[i];
            String impacterKey = valueConstraint.getSettingKey();
            
            bCyclic = isCyclic(impacterKey, settingKey);
        }
        
        return (bCyclic);
    }
    
    /**
     * Depth-first search along existing edges from impacteeKey; true if impacterKey is impacteeKey
     * itself or is reachable.
     * It keeps no visited set and relies on the existing edges being cycle-free to terminate.
     */
    private boolean isCyclic(String impacterKey, String impacteeKey) {
        boolean bCyclic = false;
        
        Set dependencyChain = dependencyChains.get(impacteeKey);
        
        if (impacterKey.equals(impacteeKey)) {
            bCyclic = true;
        } else if (dependencyChain != null) {
            if (dependencyChain.contains(impacterKey)) {
                bCyclic = true;
            } else {
                Iterator iterator = dependencyChain.iterator();
                
                while (iterator.hasNext() && !bCyclic) {
                    impacteeKey = (String)iterator.next();
                    
                    bCyclic = isCyclic(impacterKey, impacteeKey);
                }
            }
        } else {
            bCyclic = false;
        }
        
        return (bCyclic);
    }
    
    private void addSingleCapability(String settingKey, ConstrainedSettingRange allowedRange) {
        Set allowedRanges = settingCapabilities.get(settingKey);
        
        // A range equal to one already stored is ignored together with its constraints.
        if (allowedRanges == null || !allowedRanges.contains(allowedRange)) {
            SettingConstraint[] constraints = allowedRange.getConstraints();
            
            // The check runs before any edge is added, so a rejected range adds no edges.
            boolean bCyclic = isCyclic(constraints, settingKey);
            
            if (bCyclic) {
                String msg = "Cyclic dependency detected for setting: " + settingKey + " !";
                
                throw (new IllegalArgumentException(msg));
            }
            
            addDependencyChains(constraints, settingKey);
            
            if (allowedRanges == null) {
                // Created lazily, so only keys with at least one range appear in
                // settingCapabilities. LinkedHashSet keeps insertion order, which decides the
                // first accepted range.
                allowedRanges = new LinkedHashSet(5);
                settingCapabilities.put(settingKey, allowedRanges);
            }
            
            allowedRanges.add(allowedRange);
        }
    }
    
    /**
     * Records an edge from each constraint's setting key (the impacter) to settingKeyB. Duplicate
     * edges collapse in the set.
     */
    private void addDependencyChains(SettingConstraint[] constraints, String settingKeyB) {
        for (int i = 0; i < constraints.length; i++) {
            SettingConstraint constraint = constraints[i];
            
            String settingKeyD = constraint.getSettingKey();
            
            Set impacteeKeys = dependencyChains.get(settingKeyD);
            
            if (impacteeKeys == null) {
                impacteeKeys = new HashSet(5);
                dependencyChains.put(settingKeyD, impacteeKeys);
            }
            
            impacteeKeys.add(settingKeyB);
        }
    }
    
    /**
     * Only settings that impact something get a master chain.
     */
    private void buildMasterDependencyChains() {
        Set  impacterKeys = dependencyChains.keySet();
        Iterator iterator = impacterKeys.iterator();
        
        while (iterator.hasNext()) {
            String settingKey = (String)iterator.next();
            
            LinkedHashSet<String> thisMasterImpactees        = getMasterImpactees(settingKey);
            LinkedHashSet<String> sortedMasterImpactees      = getSortedMasterImpactees(thisMasterImpactees);
            
            masterDependencyChains.put(settingKey, sortedMasterImpactees);
            
            maybeLogDependencyChain("Master dependency chain for setting " + settingKey, sortedMasterImpactees);
        }
    }
    
    /**
     * Collects every direct and indirect impactee in depth-first preorder. That order can be
     * wrong: with A -> B, A -> C and C -> B, the HashSet may yield B first, giving [B, C],
     * although C must precede B. Recursion depth is bounded because the graph is kept acyclic.
     */
    private LinkedHashSet<String> getMasterImpactees(String maybeImpacterKey) {
        LinkedHashSet<String> masterImpacteeKeys = new LinkedHashSet<String>(5);
        
        Set impacteeKeys = dependencyChains.get(maybeImpacterKey);
        
        if (impacteeKeys != null) {
            Iterator impacteeKeyIterator = impacteeKeys.iterator();

            while (impacteeKeyIterator.hasNext()) {
                String impacteeKey = (String)impacteeKeyIterator.next();
                
                LinkedHashSet<String> secondaryImpacteeKeys = getMasterImpactees(impacteeKey);
                
                masterImpacteeKeys.add(impacteeKey);
                masterImpacteeKeys.addAll(secondaryImpacteeKeys);
            }
        }
        
        return (masterImpacteeKeys);
    }
    
    /**
     * Repeats sortImpactees until a pass changes nothing.
     */
    private LinkedHashSet<String> getSortedMasterImpactees(LinkedHashSet<String> masterImpacteeKeys) {
        List<String> sortedImpacteeKeys          = new ArrayList<String>(masterImpacteeKeys);
        List<String> previousSortedImpacteeKeys  = null;
        
        // From [B, C] with C -> B, the first pass gives [C, B], and the second pass returns [C, B]
        // unchanged, which ends the loop.
        do {
            previousSortedImpacteeKeys = sortedImpacteeKeys;
            
            sortedImpacteeKeys = sortImpactees(previousSortedImpacteeKeys);
            
        } while (!previousSortedImpacteeKeys.equals(sortedImpacteeKeys));
        
        LinkedHashSet<String> sortedMasterImpacteeKeys = new LinkedHashSet<String>(sortedImpacteeKeys);
        
        return (sortedMasterImpacteeKeys);
    }
    
    /**
     * Each key is placed just before the first already placed key it directly impacts, or appended
     * if there is none. Keys without impactees are always appended.
     */
    private List<String> sortImpactees(List<String> impacteeKeys) {
        List<String> sortedImpacteeKeys = new LinkedList<String>();
        
        Iterator<String> impacteeKeyIterator = impacteeKeys.iterator();
        
        while (impacteeKeyIterator.hasNext()) {
            String impacteeKey = impacteeKeyIterator.next();
            
            Set<?> secondaryImpacteeKeys = (Set<?>)dependencyChains.get(impacteeKey);
            
            if (secondaryImpacteeKeys != null) {
                boolean bInserted = false;
                
                ListIterator<String> sortedImpacteeKeyIterator = sortedImpacteeKeys.listIterator();
                
                while (!bInserted && sortedImpacteeKeyIterator.hasNext()) {
                    String sortedImpacteeKey = sortedImpacteeKeyIterator.next();
                    
                    if (secondaryImpacteeKeys.contains(sortedImpacteeKey)) {
                        // Steps back over the matched key so the insertion lands in front of it.
                        sortedImpacteeKeyIterator.previous();
                        sortedImpacteeKeyIterator.add(impacteeKey);
                        
                        bInserted = true;
                    }
                }
                
                if (!bInserted) {
                    sortedImpacteeKeys.add(impacteeKey);
                }
            } else {
                sortedImpacteeKeys.add(impacteeKey);
            }
            
            // Logs after every placement, not once per pass.
            maybeLogDependencyChain("Sorted impactees", sortedImpacteeKeys);
        }
        
        return (sortedImpacteeKeys);
    }
    
    /**
     * Returns null when the setting has no ranges or none is accepted. Callers treat both cases as
     * an unavailable setting.
     */
    private ConstrainedSettingRange getFirstAcceptedConstrainedRange(String settingKey, SettingPool settings) {
        ConstrainedSettingRange constrainedRange = null;
        
        Set    allowedRanges = settingCapabilities.get(settingKey);
        
        if (allowedRanges != null) {
            Iterator iterator = allowedRanges.iterator();
            
            while (iterator.hasNext() && constrainedRange == null) {
                ConstrainedSettingRange allowedRange = (ConstrainedSettingRange)iterator.next();
                
                boolean bAccepted = isConstrainedRangeAccepted(allowedRange, settings);
                
                if (bAccepted) {
                    constrainedRange = allowedRange;
                }
            }
        }
        
        return (constrainedRange);
    }
    
    /**
     * A range with no constraints is always accepted. Every constraint must accept; a constraint
     * type other than 0 or 1 never rejects. The first rejection stops the loop.
     */
    private boolean isConstrainedRangeAccepted(ConstrainedSettingRange allowedRange, SettingPool settings) {
        boolean accepted = true;
        
        SettingConstraint[] constraints = allowedRange.getConstraints();
        
        if (constraints.length != 0) {
            for (int i = 0; i < constraints.length && accepted; i++) {
                SettingConstraint constraint = constraints[i];
                
                String testedKey = constraint.getSettingKey();
                SettingRange testedRange = constraint.getSettingRange();
                
                int constraintType = constraint.getConstraintType();
                
                
                // The tested setting must already hold a value in the pool. getDefaultSettings
                // ensures this by following dependency order.
                SettingValue testedValue = settings.getSettingValue(testedKey);
                
                boolean contained;
                
                contained = testedRange.containsSettingValue(testedValue);
                
                // Type 1 rejects values inside the tested range, type 0 rejects values outside it
                if (contained && constraintType == 1) {
                    accepted = false;
                } else if (!contained && constraintType == 0) {
                    accepted = false;
                }
            }
        }
        
        return (accepted);
    }
    
    private static void maybeLogDependencyChain(String prefix, Set dependencyChain) {
        // DEBUG is read once, at class initialisation.
        if (DEBUG) {
            StringBuffer buffer = new StringBuffer();
            
            buffer.append(prefix);
            buffer.append(" - ");
            
            Iterator iterator = dependencyChain.iterator();
            
            while (iterator.hasNext()) {
                Object settingKey = iterator.next();
                buffer.append(settingKey.toString());
                buffer.append(" - ");
            }
            
            Log.logDebug(CapabilitiesManager.class, buffer.toString());
        }
    }
    
    private static void maybeLogDependencyChain(String prefix, List dependencyChain) {
        if (DEBUG) {
            // Converting to a set keeps only the first position of a repeated key in the log line.
            Set set = new LinkedHashSet(dependencyChain);
            maybeLogDependencyChain(prefix, set);
        }
    }
    
    /**
     * Writes one debug line per master impacter with its ordered chain.
     */
    private static void maybeLogMasterDependencyChains(Map masterDependencyChains) {
        if (DEBUG) {
            Iterator iterator = masterDependencyChains.entrySet().iterator();
            
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                
                String masterImpacterKey  = (String)entry.getKey();
                Set impacteeKeys = (Set)entry.getValue();
                
                StringBuffer buffer = new StringBuffer();
                
                buffer.append("Master impacter:");
                buffer.append(" - ");
                buffer.append(masterImpacterKey.toString());
                buffer.append(" - ");
                buffer.append("Dependency chain:");
                buffer.append(" - ");
                
                Iterator impacteeKeyIterator = impacteeKeys.iterator();
                
                while (impacteeKeyIterator.hasNext()) {
                    String settingKey = (String)impacteeKeyIterator.next();
                    buffer.append(settingKey.toString());
                    buffer.append(" - ");
                }
                
                Log.logDebug(CapabilitiesManager.class, buffer.toString());
            }
        }
    }
    
    /** Whether debug logging is enabled for this class */
    private static boolean DEBUG = Log.isDebugMode(CapabilitiesManager.class);
}
