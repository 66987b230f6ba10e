/*
 * Builds and keeps a graph of joints joined by links, either generated from the chromosome arrays
 * by buildGraph or read from a text script by loadNetwork. buildGraph makes one joint per array
 * value, links each joint to a partner joint in chromosomeEdges and to its cyclic neighbours in
 * pairEdges, then scatters positions around each chromosome's coordinates. loadNetwork reads the
 * script in several passes, and each pass keeps only the records of one code, so that edges exist
 * before any positions, locks or groups refer to them. Both paths end by calling centerLayout.
 * refreshEdges and scaleGroup later change link lengths.
 */
package unnamed;

import java.util.Iterator;
import java.util.Locale;
import java.util.Scanner;

	class GenomeLayout {

		/**
		 * Its label is the command text that readCommands scans.
		 */
		ScoredItem script;

		NodeInfo[] chromosomes;

		int cordMode = 0;
		/**
		 * One row per joint, in the same order as nodes, with five slots: 0 the joint itself, 1
		 * its partner, 2 its next neighbour, 3 its previous neighbour, 4 the joint reached in the
		 * second pass of buildGraph.
		 */
		private Joint[][] neighborTable;
		Joint[] nodes;
		LinkList pairEdges;
		LinkList chromosomeEdges;
		LinkList fixedEdges;
		StructureModel settings;
		boolean done;

		public GenomeLayout() {
			this.script = new ScoredItem("", 0);
		}

		/**
		 * *************** Initialise graph ****************
		 */
		final void buildGraph() {
			int k;
			int number = 0;
			for (k = 0; k < chromosomes.length; k++) {
				number += chromosomes[k].values.length;
			}
			// The node count is the total length of all value arrays. For example, arrays of
			// lengths 3 and 4 give 7 nodes.
			neighborTable = new Joint[number][5];
			nodes = new Joint[number];

			number = 0;

			for (int j = 0; j < chromosomes.length; j++) {
				int[] array = chromosomes[j].values;

				for (k = 0; k < array.length; k++) {
					nodes[number] = new Joint(chromosomes[j].id, array[k], this);
					number++;
				}
			}
			Link link = null;
			Link existing = null;

			chromosomeEdges = new LinkList();
			pairEdges = new LinkList();

			number = 0;

			for (int j = 0; j < chromosomes.length; j++) {
				int[] array = chromosomes[j].values;

				int i;

				for (k = 0; k < array.length; k++) {
					Joint node1 = nodes[number];
					// ** find neighbours of node
					Joint[] neighbors = new Joint[5];
					neighbors[0] = node1;
					// The arguments are passed as (group, index), so the partner is the joint
					// whose index equals this joint's group and whose group equals this joint's
					// index.
					Joint partner = findNode(node1.group, node1.index);
					neighbors[1] = partner;
					// A partner pair is found from both of its ends, so addEdgeIfAbsent keeps one
					// shared chromosome edge for the two joints.
					link = new Link(node1, partner, 1.01F, 30.0D, 1);
					link.type = 0;
					link.enabled = false;
					link.targetTension = 1.0D;
					link.fromName = node1.label;
					link.toName = partner.label;
					existing = addEdgeIfAbsent(link, chromosomeEdges);
					if (existing == null)
						node1.links[0] = link;
					else {
						node1.links[0] = existing;
					}
					// The neighbours wrap around the array. With length 3, k = 2 takes the next
					// value from slot 0.
					if (k + 1 < array.length)
						i = k + 1;
					else {
						i = 0;
					}
					neighbors[2] = findNode(node1.index, array[i]);
					link = Link.create(node1, findNode(node1.index, array[i]));
					existing = addEdgeIfAbsent(link, pairEdges);
					if (existing == null)
						node1.links[2] = link;
					else {
						node1.links[2] = existing;
					}
					// Likewise, k = 0 takes the previous value from the last slot, here slot 2.
					if (k - 1 < 0)
						i = array.length - 1;
					else {
						i = k - 1;
					}
					neighbors[3] = findNode(node1.index, array[i]);
					link = Link.create(node1, findNode(node1.index, array[i]));
					existing = addEdgeIfAbsent(link, pairEdges);
					if (existing == null)
						node1.links[3] = link;
					else {
						node1.links[3] = existing;
					}
					neighborTable[number] = neighbors;
					number++;
				}
			}
			// Walks previous neighbour, then that neighbour's partner, then the partner's next
			// neighbour. indexOfNode must find each joint here, because a result of -1 cannot
			// index the table.
			for (int i = 0; i < nodes.length; i++) {
				int previousIndex = indexOfNode(neighborTable[i][3]);
				int partnerIndex = indexOfNode(neighborTable[previousIndex][1]);
				Joint reached = neighborTable[partnerIndex][2];
				neighborTable[i][4] = reached;
				// The new link is stored on the reached joint's slot 4, not on nodes[i].
				link = Link.create(nodes[i], reached);
				existing = addEdgeIfAbsent(link, pairEdges);
				if (existing == null)
					reached.links[4] = link;
				else
					reached.links[4] = existing;
			}
			number = 0;
			for (int j = 0; j < chromosomes.length; j++) {
				for (int i = 0; i < chromosomes[j].values.length; i++) {
					// Each offset is 0.0002 × (random − 0.5), so a joint lands within ±0.0001 of
					// its chromosome's x, y and z.
					nodes[number].setPosition(chromosomes[j].x + 0.0002F
							* (Math.random() - 0.5D), chromosomes[j].y + 0.0002F
							* (Math.random() - 0.5D), chromosomes[j].z + 0.0002F
							* (Math.random() - 0.5D));
					// Labels count chromosomes from 1 and positions from 0, so the third joint of
					// the first chromosome is "v1-2".
					nodes[number].label = ("v" + (j + 1) + "-" + i);
					number++;
				}
			}
			chromosomeEdges.updatePositions();
			centerLayout();
		}

		/**
		 * This is a linear search by equals. It returns -1 after printing a message when the joint
		 * is absent.
		 */
		private int indexOfNode(Joint node) {
			for (int i = 0; i < nodes.length; i++) {
				Joint node1 = nodes[i];

				if (node1.equals(node))
					return i;
			}
			System.out.println("indexOfNode error: node not found in node structure");
			return -1;
		}

		/**
		 * Finds the node with this index and group, or returns null if none matches.
		 */
		private Joint findNode(int index, int group) {
			for (int i = 0; i < nodes.length; i++) {
				Joint node = nodes[i];

				if ((index == node.index) && (group == node.group)) {
					return node;
				}
			}

			System.out.println("findNode error: node" + index + "," + group
					+ " not found in node structure " + nodes.toString());
			return null;
		}

		/**
		 * Returns the first joint whose label matches, or null after printing a message.
		 */
		private Joint findNodeById(String nodeID) {
			for (int i = 0; i < nodes.length; i++) {
				Joint node = nodes[i];

				if (nodeID.equals(node.label)) {
					return node;
				}
			}

			System.out.println("findNode error: node with ID " + nodeID
					+ " not found in node structure " + nodes.toString());
			return null;
		}

		/**
		 * Matches by the stored endpoint names in either order and returns the first match, or
		 * null.
		 */
		private Link findPairEdge(String nodeID, String nodeID2) {
			for (Link link : (Iterable<Link>) pairEdges) {
				if ((nodeID.equals(link.fromName) && nodeID2
						.equals(link.toName))
						|| (nodeID2.equals(link.fromName) && nodeID
								.equals(link.toName))) {
					return link;
				}
			}
			return null;
		}

		private Link findChromosomeEdge(String nodeID, String nodeID2) {
			for (Link link : (Iterable<Link>) chromosomeEdges) {
				if ((nodeID.equals(link.fromName) && nodeID2
						.equals(link.toName))
						|| (nodeID2.equals(link.fromName) && nodeID
								.equals(link.toName))) {
					return link;
				}
			}
			return null;
		}

		/**
		 * Both ids are resolved to joints by label, so the joints must already exist and be
		 * labelled, and pairEdges must already be created.
		 */
		private Link addPairEdge(String nodeID, String nodeID2,
				double targetTension) {
			Link link = new Link(nodeID, nodeID2, targetTension, 1.0D, 0);
			link.type = 1;
			link.from = findNodeById(nodeID);
			link.to = findNodeById(nodeID2);
			pairEdges.add(link);
			return link;
		}

		/**
		 * Returns the edge already in edges that joins the same two nodes, in either direction. If
		 * there is none, it adds edge and returns null. Callers keep whichever link comes back, so
		 * both endpoints hold the same Link object.
		 */
		private static Link addEdgeIfAbsent(Link edge, LinkList edges) {
			Iterator iterator = edges.iterator();
			Link link = null;
			while (iterator.hasNext()) {
				Link other = (Link) iterator.next();
				if ((other.from.equals(edge.from) && other.to.equals(edge.to)) || (other.from.equals(edge.to) && other.to.equals(edge.from))) {
					link = other;
					break;
				}
			}
			if (link == null) {
				edges.add(edge);
				return null;
			} else {
				return link;
			}

		}

		/**
		 * Moves every chromosome-edge endpoint so that the mean of all endpoint coordinates
		 * becomes the origin.
		 */
		private void centerLayout() {
			double centroidx = 0.0D;
			double centroidy = 0.0D;
			double centroidz = 0.0D;

			for (Link link : (Iterable<Link>) chromosomeEdges) {
				centroidx = centroidx + link.from.x + link.to.x;
				centroidy = centroidy + link.from.y + link.to.y;
				centroidz = centroidz + link.from.z + link.to.z;
			}
			// Each edge adds two endpoints, so the sum is divided by twice the edge count.
			centroidx /= 2 * chromosomeEdges.size();
			centroidy /= 2 * chromosomeEdges.size();
			centroidz /= 2 * chromosomeEdges.size();

			for (Iterator iterator = chromosomeEdges.iterator(); iterator
					.hasNext();) {
				Link link = (Link) iterator.next();
				// A joint is shifted once for each edge end it occupies, so the shift is exact
				// only when each joint ends one chromosome edge.
				link.from.x -= centroidx;
				link.from.y -= centroidy;
				link.from.z -= centroidz;
				link.to.x -= centroidx;
				link.to.y -= centroidy;
				link.to.z -= centroidz;
			}
		}

		/**
		 * Sets every edge in both lists toward its own target tension. It is synchronized on this
		 * layout.
		 */
		final synchronized void refreshEdges() {
			for (Iterator iterator = chromosomeEdges.iterator(); iterator
					.hasNext();) {
				Link link = (Link) iterator.next();
				link.adjustLength(link.targetTension);
			}
			for (Iterator iterator = pairEdges.iterator(); iterator.hasNext();) {
				Link link = (Link) iterator.next();
				link.adjustLength(link.targetTension);
			}
		}

		/**
		 * The factor is scaled by 1.3 first, so p = 2 gives each group member a length of 2.6 ×
		 * its rest length and clears its target tension.
		 */
		static void scaleGroup(Link link, double p) {
			p *= 1.3D;
			synchronized (link) {
				for (Iterator iterator = link.subLinks.iterator(); iterator
						.hasNext();) {
					Link link1 = (Link) iterator.next();
					link1.length = (p * link1.restLength);
					link1.targetTension = 0.0D;
				}
			}
		}

		/**
		 * Parses whitespace-separated records that each start with an integer code, and applies
		 * only those whose code equals command. Records: 0 id id tension adds a pair edge; 1 id id
		 * [tension] adds a chromosome edge; 2 id id x y z x y z places two joints; 5 id x y z
		 * places one; 3 id id lock disables the edge when lock is "fixed"; 4 then id pairs forms a
		 * group.
		 */
		private void readCommands(int command) {
			// the last read tension is kept for following lines
			double targetTension = 5D;
			Scanner scanner = new Scanner(script.label);

			// Uses the US locale so that decimals are read with a point.
			scanner.useLocale(Locale.US);
			boolean more;
			// Reading stops as soon as the next token is not an integer, so a stray word ends the
			// pass.
			for (more = true; more; more = scanner.hasNextInt()) {
				more = false;

				if (scanner.hasNextInt()) {
					switch (scanner.nextInt()) {
					case 2:
						if (command == 2) {
							String node1Name = scanner.next();
							String node2Name = scanner.next();
							double x = scanner.nextDouble();
							double y = scanner.nextDouble();
							double z = scanner.nextDouble();
							Joint node = findNodeById(node1Name);
							node.setPosition(x, y, z);
							x = scanner.nextDouble();
							y = scanner.nextDouble();
							z = scanner.nextDouble();
							Joint node1 = findNodeById(node2Name);
							node1.setPosition(x, y, z);
							break;
						}
						// A record with another code is skipped up to the end of its line.
						scanner.nextLine();
						break;

					case 0:
						if (command == 0) {
							String vertex1 = scanner.next();
							String vertex2 = scanner.next();
							targetTension = scanner.nextDouble();
							addPairEdge(vertex1, vertex2, targetTension);
							scanner.nextLine();
							break;
						}
						scanner.nextLine();
						break;

					case 1:
						if (command == 1) {
							String node1Name = scanner.next();
							String node2Name = scanner.next();

							// The tension is optional here. Without it, the previous line's value
							// is reused, or 5 on the first line. Only the rest of this line is read for it.
							Scanner rest = new Scanner(scanner.nextLine()).useLocale(Locale.US);
							if (rest.hasNextDouble())
								targetTension = rest.nextDouble();
							Link link = new Link(node1Name, node2Name,
									targetTension, 30.0D, 1);
							link.type = 0;
							link.enabled = false;
							link.targetTension = targetTension;
							chromosomeEdges.add(link);
							break;
						}
						scanner.nextLine();
						break;

					case 5:
						if (command == 5) {
							String n = scanner.next();
							double x = scanner.nextDouble();
							double y = scanner.nextDouble();
							double z = scanner.nextDouble();
							Joint node = findNodeById(n);
							node.setPosition(x, y, z);
							break;
						}
						scanner.nextLine();
						break;

					case 3:
						if (command == 3) {
							String nodeID = scanner.next();
							String nodeID2 = scanner.next();
							String lock = scanner.next();
							Link link = findChromosomeEdge(nodeID, nodeID2);
							if (link == null)
								link = findPairEdge(nodeID, nodeID2);
							if (link != null) {
								if (lock.equals("fixed"))
									link.enabled = false;
							} else {
								System.out
										.println("error: link not found in ScanGenome");
							}
							break;
						}
						scanner.nextLine();
						break;

					case 4:
						if (command == 4) {
							LinkList subLinks = new LinkList();

							// Reads id pairs until the next integer code or the end of input.
							// Pairs that match no edge are dropped.
							for (; !((scanner.hasNextInt()) | (!scanner.hasNext()));) {
								String nodeID = scanner.next();
								String nodeID2 = scanner.next();
								Link link = findPairEdge(nodeID, nodeID2);
								if (link == null) {
									link = findChromosomeEdge(nodeID, nodeID2);
								}
								if (link != null) {
									subLinks.add(link);
								}
							}

							Link link;
							// The update clause runs after each element, so every listed link,
							// including itself, gets the same subLinks list.
							for (Iterator iterator = subLinks.iterator(); iterator
									.hasNext(); link.subLinks = subLinks) {
								link = (Link) iterator.next();
							}

							break;
						}
						scanner.nextLine();
						break;

					default:
						scanner.nextLine();
						break;
					}
				}
				if (scanner.hasNextInt()) {
					more = true;
				} else {
					more = false;
				}
			}
		}

		/**
		 * The passes must run in this order: chromosome edges make the joints, pair edges and
		 * positions need those joints, and locks and groups need the links.
		 */
		final void loadNetwork() {
			chromosomeEdges = new LinkList();
			readCommands(1);

			// Each chromosome edge gets two new joints named after its ends, so a name used in two
			// edges gives two joints, and findNodeById returns the first.
			nodes = new Joint[2 * chromosomeEdges.size()];

			int position = 0;
			for (Link edge : (Iterable<Link>) chromosomeEdges) {
				Joint v1 = new Joint(edge.fromName, this);
				Joint v2 = new Joint(edge.toName, this);
				nodes[position] = v1;
				position++;
				nodes[position] = v2;
				position++;
				edge.from = v1;
				edge.to = v2;
			}
			pairEdges = new LinkList();
			// Pair edges are resolved by label, so they can only be read once the joints above
			// exist.
			readCommands(0);

			readCommands(2);
			readCommands(5);

			// Walks the joints from last to first.
			int index = nodes.length - 1;

			while (index >= 0) {
				Joint current = nodes[index];
				int i = index - 1;
				boolean flag = true;

				// A joint left exactly at the origin by the position records gets a random
				// position with each coordinate in (−0.5, 0.5].
				if (current.x == 0.0D) {
					flag &= true;
				} else {
					flag &= false;
				}
				if (current.y == 0.0D) {
					flag &= true;
				} else {
					flag &= false;
				}
				if (current.z == 0.0D) {
					flag &= true;
				} else {
					flag &= false;
				}
				if (flag) {
					current.setPosition(0.5D - Math.random(), 0.5D - Math.random(),
							0.5D - Math.random());
				}
				// first chromosome edge touching this node
				Link chromosomeLink = null;
				for (Link edge : (Iterable<Link>) chromosomeEdges) {
					if (current.equals(edge.from) || current.equals(edge.to)) {
						chromosomeLink = edge;
						break;
					}
				}
				current.links[0] = chromosomeLink;
				// all pair edges touching this node
				LinkList links = new LinkList();
				for (Link edge : (Iterable<Link>) pairEdges) {
					if (current.equals(edge.from) || current.equals(edge.to)) {
						links.add(edge);
					}
				}
				// Pair edges fill slots from 2 upward in list order.
				int linkIndex = 2;

				for (Link edge : (Iterable<Link>) links) {
					current.links[linkIndex] = edge;
					linkIndex++;
				}
				index = i;
			}

			// Locks and groups run only now, because they look edges up in both lists.
			readCommands(3);
			readCommands(4);

			// Collects the edges that are still enabled. Chromosome edges from code 1 are created
			// disabled.
			fixedEdges = new LinkList();
			for (Link pairEdge : (Iterable<Link>) pairEdges) {
				if (pairEdge.enabled) {
					fixedEdges.add(pairEdge);
				}
			}

			for (Link chromosomeEdge : (Iterable<Link>) chromosomeEdges) {
				if (chromosomeEdge.enabled) {
					fixedEdges.add(chromosomeEdge);
				}
			}

			index = 0;
			// An empty list skips the loop at once. Otherwise the loop first processes the edge at
			// position 0.
			boolean removed = !fixedEdges.isEmpty();
			int groupIndex = 0;

			do {
				do {
					if (!removed) {
						break;
					}
					removed = false;

					Link current = (Link) fixedEdges.get(groupIndex);

					for (Link sub : (Iterable<Link>) current.subLinks) {
						if (sub != current) {
							// Drops every other member of the current edge's group from
							// fixedEdges, so the group is kept only through this edge.
							removed = fixedEdges.remove(sub);
						}
					}

				} while (true);

				groupIndex++;

				removed = true;

				// The list shrinks while the loop runs, so the end test compares against its
				// current size.
				if (groupIndex >= fixedEdges.size()) {
					index = 1;
				} else {
					index = 0;
				}
			} while (index == 0);

			index = nodes.length - 1;

			// Passes each joint's own coordinates back through setPosition once the final
			// positions are set.
			while (index >= 0) {
				Joint node = nodes[index];
				node.setPosition(node.x, node.y, node.z);
				index--;
			}

			centerLayout();
		}
	}
