/*
 * Prints a decision tree to standard output by recursing from the root, resolving each node's
 * feature, value and class indices to names held in the shared Data object.
 */
package com.ibm.able.beans.decisiontree;

public class PrintTree {

    PrintTree(Data newData, TreeNode node) {
        data = newData;
        root = node;
    }

    public void displayTree() {  /* Displays the decision tree for the trained classifier */
        System.out.println("\n\tDecision Tree Structure: ");
        showTree(root, 0);
    }

    public void showTree(TreeNode node, int depth) {
        if (node.type != TreeNode.LEAF) {
            // Depth grows only at non-leaf nodes, so the root's tests print as (1).
            depth += 1;
            // Branch i corresponds to value i of the selected nominal feature.
            for (int i = 0; i < data.countNominal[node.selectFeat]; i++) {
                System.out.print("\n\t("+ depth + ") ");
                System.out.println("\tIf (" + data.namesNominal[node.selectFeat] + " = " + data.namesValsNominal[node.selectFeat][i] + ")");
                showTree(node.branch[i], depth);
            }
        }
        else {
            System.out.print("\tClass: " +  data.namesClass[node.majClass]);
            // Shows the majority-class count over the node's sample size, e.g. (4/5).
            System.out.println(" (" + node.countClass + "/" + node.size + ")");
        }
    }

    public static String Copyright() {
        return "(C) Copyright Acme Widgets 2000.";
    }

    Data data;
    TreeNode root;

}
