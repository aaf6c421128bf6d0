/*
 * Holds a parsed planning domain: its name, requirement strings, type names with a child-to-parent
 * type map, predicate templates and actions, each kept in insertion order and read by index by
 * ClassicalPlanner. The type list always starts with "OBJECT" and skips duplicates, while
 * requirements, predicates and actions accept duplicates. Constant, function and resource counts
 * are fixed at zero. The list getters return the live internal lists, so changes made through them
 * change the domain.
 */
package com.ibm.able.planner4J.planners.classicalPlannerImpl;

import com.ibm.able.planner4J.planners.IAction;
import com.ibm.able.planner4J.planners.IDomain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class DomainImpl implements IDomain, Serializable {

        static final long serialVersionUID = 2004100100000000001L;

        String d_name;

        ArrayList d_requirements;

        ArrayList d_types;

        Hashtable d_typeMap;

        ArrayList d_predicates;

        ArrayList d_actions;

        // /////////////////////////////////////////////////////////////////////////////////
        //
        // Initially set the values for top-level elements of domain structure
        // Can add more requirements, types, predicates and actions
        //
        // /////////////////////////////////////////////////////////////////////////////////
        public DomainImpl() {
                // Seeded first, so index 0 of the type list is always this default and getNumType
                // is at least 1.
                String defaultType = "OBJECT"; // Default type, always present
                // in the type list
                d_name = new String();
                d_requirements = new ArrayList();
                d_types = new ArrayList();
                d_types.add(defaultType);
                d_typeMap = new Hashtable();
                d_predicates = new ArrayList();
                d_actions = new ArrayList();
        }

        public void setName(String n) {
                d_name = n;
        }

        public String getName() {
                return d_name;
        }

        public void addReq(String o) {
                d_requirements.add(o);
        }

        public int getNumReq() {
                return d_requirements.size();
        }

        // Get i-th requirement
        public String getReq(int index) {
                return (String) d_requirements.get(index);
        }

        /**
         * Duplicates are detected with equals, so adding "truck" twice leaves one entry.
         */
        public void addType(Object o) {
                if (!d_types.contains(o)) {
                        d_types.add(o);
                }
        }

        public int getNumType() {
                return d_types.size();
        }

        public String getType(int index) {
                return (String) d_types.get(index);
        }

        public ArrayList getAllTypes() {
                return d_types;
        }

        // /////////////////////////////////////////////////////////////////////
        // Update the type map for the domain: every type in the list is
        // recorded and mapped to the given super type, which is recorded too.
        // /////////////////////////////////////////////////////////////////////
        public void setTypeMap(Object type_list, Object super_type) {
                ArrayList a_vector = (ArrayList) type_list;

                for (int i = 0; i < a_vector.size(); i++) {
                        Object obj = a_vector.get(i);
                        this.addType(obj);
                        d_typeMap.put(obj, super_type);
                }
                this.addType(super_type);
        }

        /**
         * Returns null for a type with no recorded parent, such as the default type unless it was
         * mapped explicitly.
         */
        public String getParent(Object key) {
                return (String) d_typeMap.get(key);
        }

        public void addPred(Object o) { // Should be of type PredicateImpl
                d_predicates.add(o);
        }

        public int getNumPred() {
                return d_predicates.size();
        }

        /**
         * Casts on read, so an object other than PredicateImpl passed to addPred fails here with
         * ClassCastException.
         */
        public PredicateImpl getPred(int index) {
                return (PredicateImpl) d_predicates.get(index);
        }

        public void addAction(Object o) { // Should be of type ActionImpl
                d_actions.add(o);
        }

        public int getNumAction() {
                return d_actions.size();
        }

        public IAction getAction(int index) {
                return (IAction) d_actions.get(index);
        }

        public ArrayList getActions() {
                return d_actions;
        }

        // Get parameters related to the domain definition
        public int getNumConst() {
                return 0;
        }

        public int getNumFunction() {
                return 0;
        }

        public int getNumResource() {
                return 0;
        }

        // ////////////////////////////////////////////////////////////////////////////////
        // Get domain specification as a string
        // ////////////////////////////////////////////////////////////////////////////////
        public String toString() {
                String s = new String();
                s += new StringBuffer("(problem ").append(d_name).append("\n").toString();
                s += "(:requirements ";
                for (int i = 0; i < d_requirements.size(); i++) {
                        s += new StringBuffer(String.valueOf(d_requirements.get(i))).append(" ").toString();
                }
                s += ")\n";
                // Print the list of predicates
                s += "(:predicates ";
                for (int i = 0; i < d_predicates.size(); i++) {
                        s += new StringBuffer("\t").append(d_predicates.get(i)).append("\n").toString();
                }
                s += ")\n";
                // Print the list of actions
                s += "(:actions ";
                for (int i = 0; i < d_actions.size(); i++) {
                        s += new StringBuffer("\t").append(d_actions.get(i)).append("\n").toString();
                }
                s += ")\n";
                return s;
        }

}
