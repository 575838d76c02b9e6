/*
 * Keeps ints in two independent stores. append writes into a growable array tracked by size and
 * capacity. push puts a new node in front of a singly linked list, so the most recently pushed
 * value is always at head.
 */
package com.melmebex.garden.interestgarden.ui.log;

public class NumberLog {
    int[] values;
    int capacity;
    int size;
    private Node head;

    public NumberLog() {
        this.head = null;
        this.values = new int[10];
        this.capacity = 10;
        this.size = 0;
    }

    void append(int value) {
        // grow the backing array once it is full
        if (this.size >= this.capacity) {
            int[] newValues = new int[this.capacity * 2];
            for (int i = 0; i < this.capacity; i++) {
                newValues[i] = this.values[i];
            }
            this.values = newValues;
            this.capacity *= 2;
        }
        this.values[this.size] = value;
        this.size++;
    }

    public void push(int val) {
        this.pushNode(new Node(val, null));
    }

    private void pushNode(Node node) {
        if (this.head == null) {
            this.head = node;
        } else {
            node.next = this.head;
            this.head = node;
        }
    }

    private void removeNode(Node node) {

    }

    public static class Node {
        private int value;
        private Node next;

        public Node(int value, Node next) {
            this.value = value;
            this.next = next;
        }

        public int getValue() {
            return value;
        }
    }

}
