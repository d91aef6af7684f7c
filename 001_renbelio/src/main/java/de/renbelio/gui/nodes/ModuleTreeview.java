/*
 * Builds a JavaFX panel that shows the home server's bus devices as a tree: each device row holds
 * one group per feature class, and each group holds that class's features. Every device event from
 * the home server funnels into updateDevice, which merges the device into the tree, re-sorts all
 * levels and refreshes the root's "Module (n)" count. In selection mode the items are
 * CheckBoxTreeItems, and getSelectedItems reads back the checked devices and features. All
 * constructed views are kept in a static list, so a delete or rename in one view is applied to the
 * matching rows of every view.
 */
package de.renbelio.gui.nodes;

import de.renbelio.com.BusDevice;
import de.renbelio.com.RenbeLioUtils;
import de.renbelio.com.HomeServer;
import de.renbelio.com.IBusDevice;
import de.renbelio.com.IBusDeviceListener;
import de.renbelio.com.IBusFeature;
import de.renbelio.com.IHomeServer;
import de.renbelio.com.Templates;
import de.renbelio.gui.loxone.GenericFunctions;
import de.renbelio.gui.loxone.LoxoneController;
import de.renbelio.proxy.Ethernet;
import de.renbelio.proxy.Schalter;
import de.renbelio.proxy.WiFi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTreeCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.TextAlignment;

/**
 * Implements IBusNode through getNode, which returns the grid pane, and IBusDeviceListener, whose
 * callbacks all end in updateDevice or updateAllDevices.
 */
public class ModuleTreeview implements IBusNode, IBusDeviceListener {
    /**
     * Each view adds itself here as the last step of its constructor, and nothing in this class
     * removes entries. deleteEntry and the rename handlers therefore reach every view built so
     * far.
     */
    private static final List<ModuleTreeview> myInstances = new ArrayList<ModuleTreeview>();
    private final Font font1 = Font.font("Calibri", FontWeight.NORMAL, 14.0);
    private final Font font1Bold = Font.font("Calibri", FontWeight.BOLD, 14.0);
    /**
     * Text colour that both cell classes use for a row whose wrapper reports it is not online;
     * online rows are drawn black.
     */
    private final Color COLOR_OFFLINE = Color.rgb(235, 5, 5);
    @SuppressWarnings("unused")
    private final String labelNeuSuchen = "Neu suchen";
    private final Logger logger = RenbeLioUtils.getLogger(this.getClass());

    private final GridPane pane = new GridPane();

    /**
     * The tree has three levels: device rows are direct children of rootItem, feature-class groups
     * sit under a device, and features sit under a group.
     */
    private final TreeView<TreeCellWrapper> treeView;
    /**
     * Assigned once in the constructor. Its value's name is rewritten by updateRoot to show how
     * many device rows exist.
     */
    private volatile TreeItem<TreeCellWrapper> rootItem;
    /**
     * Base text for the root label; updateRoot appends the child count, for example "Module (3)"
     * with three device rows.
     */
    private final String ROOT_NAME = "Module";

    private final IHomeServer homeserver = HomeServer.getInstance();

    /**
     * Shows "Suche......." while a search started here is running; devicesSearchFinished sets it
     * back to "Neu suchen".
     */
    private final Button updateButton = new Button("Neu suchen");

    /**
     * Chooses CheckBoxTreeItem or plain TreeItem at every level (root, device, group, feature).
     * selectAll and getSelectedItems only find checked items when this is true.
     */
    private final boolean withSelection;
    private VBox leftBox = new VBox();
    /**
     * headerBox holds the optional titleBox above errorMessage; setTitle rebuilds it in that
     * order.
     */
    private VBox headerBox = new VBox();
    private VBox titleBox = new VBox();
    private Label errorMessage = new Label();

    /**
     * Read by the checkbox handler and by the runnable that handler schedules, so it is volatile
     * like the other mode flags.
     */
    private volatile boolean singleSelect = false;
    /**
     * When true, updateDevice keeps device rows without children and drops devices that have
     * neither Ethernet nor WiFi features. getSelectedItems then returns the device itself as its
     * only selected entry.
     */
    private volatile boolean modulesOnly = false;
    /**
     * Initial checked state for CheckBoxTreeItems created from now on; rows that already exist
     * keep their state.
     */
    private volatile boolean autoSelectNew = false;
    /**
     * Time of the last checkbox event the root handler acted on. It is used for the 10 ms debounce
     * below.
     */
    private volatile long lastSingleSelectTime = 0L;

    /**
     * Builds the help column, picks the cell factory and root type, wires the key, height and
     * checkbox handlers, registers as a device listener, and finally adds itself to myInstances.
     * functions may be null: then no height listener is attached and TreeCellTextField installs no
     * click handler.
     */
    public ModuleTreeview(boolean withSelection, final GenericFunctions functions) {
        this.withSelection = withSelection;
        // A local constant. Because it is true, the rename/delete help texts, the offline-delete
        // button and the text-field cell factories are set up.
        final boolean editable = true;
        pane.setPadding(new Insets(10, 10, 10, 10));
        pane.setVgap(10);
        pane.setHgap(10);

        errorMessage.setFont(font1);
        errorMessage.setTextFill(Color.RED);

        // Clears the device rows before searching so rows for devices that no longer answer do not
        // linger. updateRoot resets the label to "Module (0)". Rows come back through the listener
        // callbacks as the asynchronous search reports devices.
        updateButton.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(ActionEvent event) {
                updateButton.setText("Suche.......");
                rootItem.getChildren().clear();
                updateRoot();

                homeserver.searchDevicesAsync(false);
            }
        });
        updateButton.setPrefWidth(100);
        updateButton.setMinWidth(100);
        leftBox.getChildren().add(updateButton);

        if (editable) {
            Pane separator;

            separator = new Pane();
            separator.setPrefHeight(30);
            leftBox.getChildren().add(separator);

            Label label = new Label("Namen ändern");
            label.setFont(font1Bold);
            leftBox.getChildren().add(label);

            label = new Label("Element auswählen\nNochmal anklicken");
            label.setFont(font1);
            label.setWrapText(true);
            label.setLineSpacing(-5);
            label.setPrefWidth(120);
            leftBox.getChildren().add(label);

            separator = new Pane();
            separator.setPrefHeight(30);
            leftBox.getChildren().add(separator);

            label = new Label("Element löschen");
            label.setFont(font1Bold);
            leftBox.getChildren().add(label);

            label = new Label("Element auswählen\nDelete drücken");
            label.setFont(font1);
            label.setWrapText(true);
            label.setLineSpacing(-5);
            label.setPrefWidth(120);
            leftBox.getChildren().add(label);

            separator = new Pane();
            separator.setPrefHeight(30);
            leftBox.getChildren().add(separator);

            label = new Label("Onlinestatus");
            label.setFont(font1Bold);
            leftBox.getChildren().add(label);

            label = new Label("Rot = offline");
            label.setFont(font1);
            label.setWrapText(true);
            label.setLineSpacing(-5);
            label.setPrefWidth(120);
            leftBox.getChildren().add(label);

            separator = new Pane();
            separator.setPrefHeight(30);
            leftBox.getChildren().add(separator);

            // Removes every device row that reports offline, both from the home server and from
            // all views.
            Button deleteButton = new Button("Offline\nController\nlöschen");
            deleteButton.setTextAlignment(TextAlignment.CENTER);
            leftBox.getChildren().add(deleteButton);
            deleteButton.setOnAction(new EventHandler<ActionEvent>() {

                @Override
                public void handle(ActionEvent event) {
                    // The rows are collected first and deleted in a second loop, because
                    // deleteEntry removes items from rootChildren and would otherwise change the
                    // list during iteration.
                    ObservableList<TreeItem<TreeCellWrapper>> rootChildren = rootItem.getChildren();
                    List<TreeItem<TreeCellWrapper>> toDelete = new ArrayList<TreeItem<TreeCellWrapper>>();
                    for (TreeItem<TreeCellWrapper> treeItem : rootChildren) {
                        if ((treeItem.getValue()).isBusDevice() && !(treeItem.getValue()).getBusDevice().isOnline()) {
                            toDelete.add(treeItem);
                        }
                    }
                    for (TreeItem<TreeCellWrapper> treeItem : toDelete) {
                        // The home server deletion comes first. deleteEntry then finds the
                        // matching row in every view by wrapper equality and removes it.
                        homeserver.deleteDevice(treeItem.getValue().getBusDevice());
                        deleteEntry(treeItem);
                    }

                }
            });
        }
        // leftBox occupies column 0 across both rows (column span 1, row span 2), so it sits
        // beside the header and the tree.
        GridPane.setConstraints(leftBox, 0, 0, 1, 2);
        GridPane.setValignment(leftBox, VPos.TOP);
        pane.getChildren().add(leftBox);

        treeView = new TreeView<>();
        treeView.setEditable(editable);

        if (withSelection) {
            if (editable) {
                treeView.setCellFactory((tree) -> {
                    return new CheckBoxTreeCellTextField();
                });
            } else {
                treeView.setCellFactory(CheckBoxTreeCell.<TreeCellWrapper> forTreeView());
            }
            // The root must be a CheckBoxTreeItem in selection mode: selectAll starts its
            // recursion from it, and checkbox events from descendants bubble up to the handler
            // registered on it below.
            rootItem = new CheckBoxTreeItem<>(new TreeCellWrapper(new PlainTextTreeCellWrapper(ROOT_NAME)));
        } else {
            if (editable) {
                treeView.setCellFactory((tree) -> {
                    return new TreeCellTextField(functions);
                });
                rootItem = new TreeItem<>(new TreeCellWrapper(new PlainTextTreeCellWrapper(ROOT_NAME)));
            } else {
                rootItem = new TreeItem<>(new TreeCellWrapper(new PlainTextTreeCellWrapper(ROOT_NAME)));
            }
        }

        // Handles Delete and the switch-toggle shortcuts for the selected row; nothing happens
        // when no row is selected.
        if (withSelection || editable) {
            treeView.setOnKeyPressed(new EventHandler<KeyEvent>() {

                @Override
                public void handle(KeyEvent event) {
                    TreeItem<TreeCellWrapper> selectedItem = treeView.getSelectionModel().getSelectedItem();
                    if (selectedItem != null) {
                        if (event.getCode() == KeyCode.DELETE) {
                            // The root row cannot be deleted.
                            if (selectedItem != rootItem) {
                                // A device row is deleted at the home server. A feature row is
                                // removed from its owning device only when it has one. A
                                // class-group row is only removed from the trees. In all three
                                // cases deleteEntry then updates every view.
                                if (selectedItem.getValue().isBusDevice()) {
                                    homeserver.deleteDevice(selectedItem.getValue().getBusDevice());
                                } else if (selectedItem.getValue().isBusFeature()) {
                                    if (selectedItem.getValue().getBusFeature().getDevice() != null) {
                                        selectedItem.getValue().getBusFeature().getDevice()
                                                .deleteFeature(selectedItem.getValue().getBusFeature());
                                    }
                                }
                                deleteEntry(selectedItem);
                            }
                        } else {
                            // Shortcut keys on a row named "Schalter" pick a child by position: 1
                            // to 9 pick indices 0 to 8, 0 picks 9, UNDEFINED picks 10, DEAD_ACUTE
                            // picks 11, and Q, W, E, R pick 12 to 15. For example, pressing 3
                            // toggles the third child. A missing index or a child that is not a
                            // Schalter throws, and the catch below logs it.
                            if (selectedItem.getValue().getName().equals("Schalter")) {
                                try {
                                    TreeCellWrapper fuellen = null;
                                    if (event.getCode() == KeyCode.DIGIT1) {
                                        fuellen = selectedItem.getChildren().get(0).getValue();
                                    } else if (event.getCode() == KeyCode.DIGIT2) {
                                        fuellen = selectedItem.getChildren().get(1).getValue();
                                    } else if (event.getCode() == KeyCode.DIGIT3) {
                                        fuellen = selectedItem.getChildren().get(2).getValue();
                                    } else if (event.getCode() == KeyCode.DIGIT4) {
                                        fuellen = selectedItem.getChildren().get(3).getValue();
                                    } else if (event.getCode() == KeyCode.DIGIT5) {
                                        fuellen = selectedItem.getChildren().get(4).getValue();
                                    } else if (event.getCode() == KeyCode.DIGIT6) {
                                        fuellen = selectedItem.getChildren().get(5).getValue();
                                    } else if (event.getCode() == KeyCode.DIGIT7) {
                                        fuellen = selectedItem.getChildren().get(6).getValue();
                                    } else if (event.getCode() == KeyCode.DIGIT8) {
                                        fuellen = selectedItem.getChildren().get(7).getValue();
                                    } else if (event.getCode() == KeyCode.DIGIT9) {
                                        fuellen = selectedItem.getChildren().get(8).getValue();
                                    } else if (event.getCode() == KeyCode.DIGIT0) {
                                        fuellen = selectedItem.getChildren().get(9).getValue();
                                    } else if (event.getCode() == KeyCode.UNDEFINED) {
                                        fuellen = selectedItem.getChildren().get(10).getValue();
                                    } else if (event.getCode() == KeyCode.DEAD_ACUTE) {
                                        fuellen = selectedItem.getChildren().get(11).getValue();
                                    } else if (event.getCode() == KeyCode.Q) {
                                        fuellen = selectedItem.getChildren().get(12).getValue();
                                    } else if (event.getCode() == KeyCode.W) {
                                        fuellen = selectedItem.getChildren().get(13).getValue();
                                    } else if (event.getCode() == KeyCode.E) {
                                        fuellen = selectedItem.getChildren().get(14).getValue();
                                    } else if (event.getCode() == KeyCode.R) {
                                        fuellen = selectedItem.getChildren().get(15).getValue();
                                    }
                                    if (fuellen != null) {
                                        ((Schalter) fuellen.getBusFeature()).toggle(0, 0, 1);
                                    }
                                } catch (Throwable t) {
                                    logger.log(Level.SEVERE, "", t);
                                }
                            }
                        }
                    }
                }
            });
        }

        // Reports the tree's height to functions on every change, so the caller can resize its
        // window.
        if (functions != null) {
            treeView.heightProperty().addListener(new InvalidationListener() {

                @Override
                public void invalidated(Observable observable) {
                    functions.updateWindowHeight(treeView.getHeight());
                }
            });
        }

        treeView.setRoot(rootItem);
        treeView.setShowRoot(true);
        // From here on, device events from the home server reach this view's updateDevice.
        homeserver.addBusDeviceListener(this);

        // In selection mode this receives checkbox changes from the root and, by bubbling, from
        // all of its descendants. Plain TreeItems do not fire this event.
        rootItem.addEventHandler(CheckBoxTreeItem.<Object> checkBoxSelectionChangedEvent(),
                new EventHandler<CheckBoxTreeItem.TreeModificationEvent<Object>>() {

                    @Override
                    public void handle(final CheckBoxTreeItem.TreeModificationEvent<Object> event) {
                        // Checking one item makes JavaFX also change its children and parents,
                        // which fires a burst of events. Any event within 10 ms of the last one
                        // acted on is dropped, so the burst is handled once.
                        if (RenbeLioUtils.getClockIndependMillis() - lastSingleSelectTime < 10) {
                            return;
                        }

                        lastSingleSelectTime = RenbeLioUtils.getClockIndependMillis();
                        final CheckBoxTreeItem<Object> selectedItem = event.getTreeItem();
                        // In single-select mode, 100 ms later everything is unchecked and only
                        // this item is checked again. The change is deferred so the tree is not
                        // rewritten while the current event is still being dispatched. Checking a
                        // device still checks its whole subtree, because the items are created as
                        // dependent checkboxes.
                        if (singleSelect && selectedItem.isSelected()) {
                            RenbeLioUtils.invokeLater(new Runnable() {

                                @Override
                                public void run() {
                                    selectAll(false);
                                    selectedItem.setSelected(true);
                                }
                            }, 100, "SingleSelector");
                        }
                    }
                });

        // headerBox goes into row 0 and the tree into row 1, both in column 1.
        int row = 0;
        headerBox.setAlignment(Pos.TOP_LEFT);
        headerBox.getChildren().add(errorMessage);
        GridPane.setConstraints(headerBox, 1, row++);
        pane.getChildren().add(headerBox);

        GridPane.setConstraints(treeView, 1, row++);
        pane.getChildren().add(treeView);
        // Only the tree takes extra space, so growing the window enlarges the tree and not the
        // header or the help column.
        GridPane.setVgrow(treeView, Priority.ALWAYS);
        GridPane.setHgrow(treeView, Priority.ALWAYS);

        myInstances.add(this);
    }

    /**
     * Removes the row for treeItem's value from every registered view, including this one. Each
     * view holds its own TreeItem objects, so the row is found by wrapper value rather than by
     * identity.
     */
    private void deleteEntry(TreeItem<TreeCellWrapper> treeItem) {
        System.nanoTime();
        TreeItem<TreeCellWrapper> result = null;
        System.nanoTime();
        for (ModuleTreeview moduleTreeview : myInstances) {
            // Matches with TreeCellWrapper.equals, starting at the view's root; a view without a
            // matching row is skipped.
            result = moduleTreeview.getTreeItemForValue(moduleTreeview.rootItem, treeItem.getValue());
            if (result != null) {
                moduleTreeview.deleteUpwards(result);
                // Refreshes the root count when the removed value is a device. deleteUpwards also
                // does this when the row it removes is a direct child of the root.
                if (result.getValue().isBusDevice()) {
                    moduleTreeview.updateRoot();
                }
            } else {
                System.nanoTime();
            }
        }
    }

    /**
     * Depth-first, pre-order search that compares the node itself before its children. It returns
     * the first match, or null when the subtree has none.
     */
    private TreeItem<TreeCellWrapper> getTreeItemForValue(TreeItem<TreeCellWrapper> treeItem, TreeCellWrapper value) {
        if (treeItem.getValue().equals(value)) {
            return treeItem;
        } else {
            for (TreeItem<TreeCellWrapper> item : treeItem.getChildren()) {
                TreeItem<TreeCellWrapper> result = getTreeItemForValue(item, value);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * When the item is the only child of a parent that is not the root, the parent is removed
     * instead, recursively, so no empty group or device rows are left. For example, with feature F
     * the only child of group G, and G the only child of device D, F's removal climbs to D, and D
     * is removed from the root with a count update. Only tree rows are touched here, not home
     * server data.
     */
    private void deleteUpwards(TreeItem<TreeCellWrapper> treeItem) {
        if (treeItem.getParent() != null) {
            // The getParent().getParent() check stops the climb at the root's direct children, so
            // the root itself is never removed.
            if (treeItem.getParent().getChildren().size() == 1 && treeItem.getParent().getParent() != null) {
                deleteUpwards(treeItem.getParent());
            } else {
                boolean wasDevice = treeItem.getParent() == rootItem;
                treeItem.getParent().getChildren().remove(treeItem);
                if (wasDevice) {
                    updateRoot();
                }
            }
        }
    }

    /**
     * Runs updateDevice for every device in the home server's map; each call queues its own runFx
     * work.
     */
    public void updateAllDevices() {
        for (BusDevice busDevice : homeserver.getDevices().values()) {
            updateDevice(busDevice);
        }
    }

    /**
     * Only rewrites the name when the root wrapper reports it is editable. The count is the number
     * of direct children, which are the device rows.
     */
    private void updateRoot() {
        if ((rootItem.getValue()).isEditable()) {
            (rootItem.getValue()).setName(ROOT_NAME + " (" + rootItem.getChildren().size() + ")");
        }
    }

    /**
     * Merges one device into the tree inside a runnable handed to LoxoneController.runFx. Missing
     * device, group and feature rows are created and existing ones are kept. Afterwards the whole
     * tree is re-sorted and the root count refreshed. The tree work sits in a try block, so an
     * exception is logged, but sorting and the count refresh still run.
     */
    private void updateDevice(final IBusDevice busDevice) {
        if (busDevice.getDeviceId() == 3333) {
            System.nanoTime();
        }
        LoxoneController.runFx(new Runnable() {

            @Override
            public void run() {
                logger.finer("Updating " + busDevice.getName() + " / " + busDevice.getDeviceId());
                // these device ids are not shown in the tree
                if (busDevice.getDeviceId() == HomeServer.HOMESERVER_DEVICE_ID) {
                    return;
                }
                if (busDevice.getDeviceId() == 9999) {
                    return;
                }
                if (busDevice.getDeviceId() == 12222) {
                    return;
                }
                try {
                    if (withSelection) {
                        System.nanoTime();
                    }
                    TreeItem<TreeCellWrapper> deviceTreeItem = null;
                    // Device rows are matched by device id, not by object, so a different
                    // IBusDevice instance with the same id reuses the existing row.
                    for (TreeItem<TreeCellWrapper> childItem : rootItem.getChildren()) {
                        if (childItem.getValue().isBusDevice() && childItem.getValue().getBusDevice().getDeviceId() == busDevice.getDeviceId()) {
                            deviceTreeItem = childItem;
                            break;
                        }
                    }
                    if (deviceTreeItem == null) {
                        logger.finest("Lege Gerät an");
                        if (withSelection) {
                            // The arguments are the value, no graphic, and autoSelectNew as the
                            // initial checked state.
                            deviceTreeItem = new CheckBoxTreeItem<>(new TreeCellWrapper(busDevice), null, autoSelectNew);
                        } else {
                            deviceTreeItem = new TreeItem<>(new TreeCellWrapper(busDevice));
                        }
                        rootItem.getChildren().add(deviceTreeItem);
                    } else {
                        logger.finest("Gerät vorhanden");
                    }

                    // In modules-only mode a device row never keeps children, and a device with
                    // neither Ethernet nor WiFi features is dropped, even if its row was created
                    // just above.
                    if (modulesOnly) {
                        deviceTreeItem.getChildren().clear();
                        IBusDevice device = deviceTreeItem.getValue().getBusDevice();
                        if (device.getFeatures(Ethernet.class, true).isEmpty() && device.getFeatures(WiFi.class, true).isEmpty()) {
                            rootItem.getChildren().remove(deviceTreeItem);
                        }
                    } else if (!modulesOnly) {
                        // Features arrive grouped by their class. Each class becomes a group row
                        // labelled with the class's simple name.
                        Map<Class<?>, List<IBusFeature>> featureMap = busDevice.getFeaturesByFeatureClass();
                        logger.finest("Classes: " + featureMap.keySet());

                        for (Map.Entry<Class<?>, List<IBusFeature>> entry : featureMap.entrySet()) {
                            // A new wrapper is built on every call and compared with the existing
                            // group rows through ClassNameTreeCellWrapper.equals; it becomes a row
                            // only when no match is found.
                            ClassNameTreeCellWrapper classNameWrapper = new ClassNameTreeCellWrapper(entry.getKey().getSimpleName(), busDevice);
                            TreeItem<TreeCellWrapper> clTreeItem = null;
                            for (TreeItem<TreeCellWrapper> cItem : deviceTreeItem.getChildren()) {
                                if (cItem.getValue().isClassName() && cItem.getValue().equals(classNameWrapper)) {
                                    clTreeItem = cItem;
                                    break;
                                }
                            }

                            if (clTreeItem == null) {
                                logger.finest("Lege an " + classNameWrapper);
                                if (withSelection) {
                                    clTreeItem = new CheckBoxTreeItem<>(classNameWrapper, null, autoSelectNew);
                                } else {
                                    clTreeItem = new TreeItem<>(classNameWrapper);
                                }
                                deviceTreeItem.getChildren().add(clTreeItem);
                            } else {
                                logger.finest("schon vorhanden " + classNameWrapper);
                            }
                            // Becomes true when at least one feature of this class reports online;
                            // filtered features count too, because the check runs for every
                            // feature in the list.
                            boolean foundOnline = false;
                            logger.finer("Features " + entry.getValue());
                            for (IBusFeature busFeature : entry.getValue()) {
                                boolean foundChild = false;
                                for (TreeItem<TreeCellWrapper> fTreeItem : clTreeItem.getChildren()) {
                                    // Features already shown are matched with IBusFeature.equals,
                                    // so repeated updates do not add duplicate rows.
                                    if (fTreeItem.getValue().isBusFeature() && fTreeItem.getValue().getBusFeature().equals(busFeature)) {
                                        foundChild = true;
                                        break;
                                    }
                                }

                                // A missing feature is added unless filtering is switched on in
                                // Templates and the feature reports itself as filtered.
                                if (!foundChild && !(Templates.filterNonExisting && busFeature.isFiltered())) {
                                    logger.finest("Lege an " + busFeature);
                                    if (withSelection) {
                                        CheckBoxTreeItem<TreeCellWrapper> busFeatureTreeItem = new CheckBoxTreeItem<TreeCellWrapper>(new TreeCellWrapper(
                                                busFeature), null, autoSelectNew);
                                        clTreeItem.getChildren().add(busFeatureTreeItem);
                                    } else {
                                        TreeItem<TreeCellWrapper> busFeatureTreeItem = new TreeItem<TreeCellWrapper>(new TreeCellWrapper(busFeature));
                                        clTreeItem.getChildren().add(busFeatureTreeItem);
                                    }
                                } else {
                                    logger.finest("schon vorhanden " + busFeature + ", filtered: " + busFeature.isFiltered());
                                }
                                if (busFeature.isOnline()) {
                                    foundOnline = true;
                                }
                            }
                            // A group that ends up with no feature rows, for example because all
                            // its features were filtered, is removed again.
                            if (clTreeItem.getChildren().isEmpty()) {
                                deviceTreeItem.getChildren().remove(clTreeItem);
                            } else {
                                classNameWrapper.setOnline(foundOnline);
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.log(Level.SEVERE, "", e);
                }

                // Rows containing "Extern" sort after all others. When two labels share the same
                // text before their last space and both suffixes parse as integers, they compare
                // numerically, so "Taster 2" comes before "Taster 10", which a plain string
                // compare would reverse. All other rows use String.compareTo.
                sortAll(rootItem, new Comparator<TreeItem<TreeCellWrapper>>() {

                    @Override
                    public int compare(TreeItem<TreeCellWrapper> o1, TreeItem<TreeCellWrapper> o2) {
                        String s1 = o1.getValue().toString();
                        String s2 = o2.getValue().toString();
                        if (s1.contains("Extern") && !s2.contains("Extern")) {
                            return 1;
                        } else if (!s1.contains("Extern") && s2.contains("Extern")) {
                            return -1;
                        }
                        int pos1 = s1.lastIndexOf(" ");
                        int pos2 = s2.lastIndexOf(" ");
                        if (pos1 != -1 && pos2 != -1) {
                            if (s1.substring(0, pos1).compareTo(s2.substring(0, pos2)) == 0) {
                                try {
                                    return Integer.parseInt(s1.substring(pos1 + 1)) - Integer.parseInt(s2.substring(pos2 + 1));
                                } catch (NumberFormatException nfe) {
                                    // then simple string compare
                                }
                            }
                        }
                        return s1.compareTo(s2);
                    }
                });

                // The count is refreshed after the merge, and the root is expanded so the device
                // rows are visible.
                updateRoot();
                rootItem.setExpanded(true);
            }
        });
    }

    /**
     * Sorts the children of every level with the same comparator. FXCollections.sort sorts the
     * observable list in place.
     */
    private void sortAll(TreeItem<TreeCellWrapper> treeItem, Comparator<TreeItem<TreeCellWrapper>> comp) {
        FXCollections.sort(treeItem.getChildren(), comp);
        for (TreeItem<TreeCellWrapper> item : treeItem.getChildren()) {
            sortAll(item, comp);
        }
    }

    /**
     * Has no effect unless the root is a CheckBoxTreeItem, that is, unless the view was built with
     * selection.
     */
    public void selectAll(boolean select) {
        if (rootItem instanceof CheckBoxTreeItem) {
            selectAll((CheckBoxTreeItem<TreeCellWrapper>) rootItem, select);
        }
    }

    /**
     * Recurses only through CheckBoxTreeItem children. A plain child and its subtree are left
     * unchanged.
     */
    private void selectAll(CheckBoxTreeItem<TreeCellWrapper> treeItem, boolean select) {
        treeItem.setSelected(select);
        for (TreeItem<TreeCellWrapper> item : treeItem.getChildren()) {
            if (item instanceof CheckBoxTreeItem<?>) {
                selectAll((CheckBoxTreeItem<TreeCellWrapper>) item, select);
            }
        }
    }

    /**
     * Returns each device that has something checked, mapped to its checked features. Devices with
     * nothing checked are left out, so an empty map means no selection. Root children that are not
     * devices are logged and skipped.
     */
    public Map<IBusDevice, List<IBusFeature>> getSelectedItems() {
        Map<IBusDevice, List<IBusFeature>> returnMap = new HashMap<>();
        for (TreeItem<TreeCellWrapper> deviceTreeItem : rootItem.getChildren()) {
            if (deviceTreeItem.getValue().isBusDevice()) {
                IBusDevice busDevice = deviceTreeItem.getValue().getBusDevice();
                List<IBusFeature> busFeatureList = new ArrayList<>();
                if (modulesOnly) {
                    if (deviceTreeItem instanceof CheckBoxTreeItem && ((CheckBoxTreeItem<TreeCellWrapper>) deviceTreeItem).isSelected()) {
                        // In modules-only mode the device itself is the list's only entry, added
                        // only when its own checkbox is checked.
                        busFeatureList.add(busDevice);
                    }
                } else {
                    addSelectedItems(deviceTreeItem, busFeatureList);
                }
                if (!busFeatureList.isEmpty()) {
                    returnMap.put(busDevice, busFeatureList);
                }
            } else {
                logger.warning("found unexpected entry " + deviceTreeItem);
            }
        }
        logger.finest("returns " + returnMap);
        return returnMap;
    }

    @SuppressWarnings("unchecked")
    private void addSelectedItems(TreeItem<TreeCellWrapper> treeItem, List<IBusFeature> list) {
        for (TreeItem<TreeCellWrapper> item : treeItem.getChildren()) {
            if (item.isLeaf()) {
                if (item instanceof CheckBoxTreeItem && ((CheckBoxTreeItem<TreeCellWrapper>) item).isSelected() && item.getValue().isBusFeature()) {
                    list.add(item.getValue().getBusFeature());
                }
            } else {
                addSelectedItems(item, list);
            }
        }
    }

    @Override
    public Node getNode() {
        return pane;
    }

    /**
     * The button text for a search started here is already set in the button's handler.
     */
    @Override
    public void devicesSearchStarted() {
        // do nothing
    }

    @Override
    public void newDeviceDetected(IBusDevice busDevice) {
        updateDevice(busDevice);
    }

    @Override
    public void knownDeviceRestarted(IBusDevice busDevice) {
        updateDevice(busDevice);
    }

    /**
     * Rebuilds the rows for all known devices, then restores the search button's label through
     * runFx.
     */
    @Override
    public void devicesSearchFinished() {
        updateAllDevices();
        LoxoneController.runFx(new Runnable() {

            @Override
            public void run() {
                updateButton.setText("Neu suchen");
            }
        });
    }

    @Override
    public void deviceSearched(IBusDevice busDevice) {
        updateDevice(busDevice);
    }

    /**
     * An offline device is merged again through updateDevice, like every other device event.
     */
    @Override
    public void deviceGoneOffline(IBusDevice busDevice) {
        updateDevice(busDevice);
    }

    /**
     * Rebuilds the header with one label per title line and errorMessage below them.
     * StringTokenizer skips empty tokens, so "a\n\nb" gives two labels. A null title leaves only
     * the error label, and titleBox, including nodes from addToTitle, is then left out of the
     * header.
     */
    public void setTitle(String titleString) {
        headerBox.getChildren().clear();
        if (titleString != null) {
            titleBox.getChildren().clear();
            titleBox.setAlignment(Pos.TOP_LEFT);
            StringTokenizer tokenizer = new StringTokenizer(titleString, "\n");
            while (tokenizer.hasMoreElements()) {
                String line = tokenizer.nextToken();
                Label label = new Label(line);
                label.setFont(font1);
                label.setWrapText(true);
                titleBox.getChildren().add(label);
            }
            headerBox.getChildren().add(titleBox);
        }
        headerBox.getChildren().add(errorMessage);
    }

    /**
     * The node is visible only while titleBox is in the header, that is, after setTitle was given
     * a non-null title. The next non-null setTitle clears it.
     */
    public void addToTitle(Node node) {
        titleBox.getChildren().add(node);
    }

    /**
     * A null error is shown as empty text; the label stays in the header in both cases.
     */
    public void setError(String error) {
        if (error == null) {
            errorMessage.setText("");
        } else {
            errorMessage.setText(error);
        }
    }

    /**
     * If set, only one entry can be selected.
     */
    public void setSingleSelect(boolean singleSelect) {
        // Turning the mode on first clears every checkbox, so no earlier multi-selection survives.
        // This only has an effect in selection mode.
        if (singleSelect) {
            selectAll(false);
        }
        this.singleSelect = singleSelect;
    }

    public void setEnableSearchButton(boolean enable) {
        if (enable) {
            updateButton.setVisible(true);
        } else {
            updateButton.setVisible(false);
        }
    }

    /**
     * Only updateDevice calls and getSelectedItems made after this see the new value; existing
     * rows stay as they are until their device is updated again.
     */
    public void setModulesOnly(boolean selectOnlyModules) {
        this.modulesOnly = selectOnlyModules;
    }

    public void setAutoSelectNew(boolean autoSelectNew) {
        this.autoSelectNew = autoSelectNew;
    }

    /**
     * Cell for views without selection. It colours the text by online state, opens a device or
     * feature through functions on click, and lets editable rows be renamed in a text field.
     */
    class TreeCellTextField extends TreeCell<TreeCellWrapper> {
        private TextField textField;
        private final GenericFunctions functions;

        public TreeCellTextField(GenericFunctions functions) {
            this.functions = functions;
        }

        @Override
        public void startEdit() {
            // Editing starts only for an editable wrapper; otherwise super.startEdit is not called
            // and the cell stays in display mode. The text field is created on first use and
            // reused afterwards.
            TreeCellWrapper treeCellWrapper = getItem();
            if (treeCellWrapper.isEditable()) {
                super.startEdit();
                if (textField == null) {
                    createTextField();
                }
                setText(null);
                setGraphic(textField);
                textField.setText(treeCellWrapper.getName());
                textField.selectAll();
            }
        }

        @Override
        public void cancelEdit() {
            // Puts the label and the tree item's graphic back after the text field was shown.
            super.cancelEdit();

            setText(getItem().toString());
            setGraphic(getTreeItem().getGraphic());
        }

        @Override
        public void updateItem(TreeCellWrapper item, boolean empty) {
            // Cells are reused for different rows, so an empty cell must clear both text and
            // graphic, or it would keep the previous row's content.
            super.updateItem(item, empty);
            if (empty) {
                setText(null);
                setGraphic(null);
            } else {
                if (item != null) {
                    if (functions != null) {
                        // Installed again on every update; setOnMouseClicked replaces the previous
                        // handler, so the click always acts on the item the cell currently shows.
                        setOnMouseClicked(new EventHandler<MouseEvent>() {

                            @Override
                            public void handle(MouseEvent event) {
                                if (item.isBusDevice()) {
                                    functions.showFeature(item.getBusDevice());
                                } else  if (item.isBusFeature()) {
                                    functions.showFeature(item.getBusFeature());
                                }
                            }
                        });
                    }
                    String text = item.toString();
                    // Outside editing the cell shows the coloured label and returns. During
                    // editing only the text field's contents are refreshed, and the code below
                    // keeps the field as the graphic.
                    if (!isEditing()) {
                        if (getItem().isOnline()) {
                            setTextFill(Color.BLACK);
                        } else {
                            setTextFill(COLOR_OFFLINE);
                        }
                        setText(text);
                        setGraphic(getTreeItem().getGraphic());
                        return;
                    } else {
                        if (textField != null) {
                            textField.setText(text);
                        }
                    }
                }
                setText(null);
                setGraphic(textField);
            }
        }

        /**
         * Enter on an editable row stores the new name, commits the edit and re-merges the
         * affected data in every view: the device itself, the owning device of a feature, or all
         * devices for other rows. Escape cancels. Both keys act on key release.
         */
        private void createTextField() {
            textField = new TextField(getItem().getName());
            textField.setOnKeyReleased(new EventHandler<KeyEvent>() {

                @Override
                public void handle(KeyEvent t) {
                    TreeCellWrapper treeCellWrapper = getItem();
                    if (t.getCode() == KeyCode.ENTER && treeCellWrapper.isEditable()) {
                        treeCellWrapper.setName(textField.getText());
                        commitEdit(treeCellWrapper);
                        if (treeCellWrapper.isBusDevice()) {
                            for (ModuleTreeview instance : myInstances) {
                                instance.updateDevice(treeCellWrapper.getBusDevice());
                            }
                        } else if (treeCellWrapper.isBusFeature()) {
                            for (ModuleTreeview instance : myInstances) {
                                instance.updateDevice(treeCellWrapper.getBusFeature().getDevice());
                            }
                        } else {
                            for (ModuleTreeview instance : myInstances) {
                                instance.updateAllDevices();
                            }
                        }
                    } else if (t.getCode() == KeyCode.ESCAPE) {
                        cancelEdit();
                    }
                }
            });
        }
    }

    /**
     * Selection-mode counterpart of TreeCellTextField with the same editing rules. It keeps the
     * checkbox that CheckBoxTreeCell provides and installs no click handler.
     */
    class CheckBoxTreeCellTextField extends CheckBoxTreeCell<TreeCellWrapper> {
        private TextField textField;

        @Override
        public void startEdit() {
            TreeCellWrapper treeCellWrapper = getItem();
            if (treeCellWrapper.isEditable()) {
                super.startEdit();
                if (textField == null) {
                    createTextField();
                }
                setText(null);
                setGraphic(textField);
                textField.setText(treeCellWrapper.getName());
                textField.selectAll();
            }
        }

        @Override
        public void cancelEdit() {
            super.cancelEdit();

            // Restores the label and the tree item's graphic once the edit is cancelled.
            setText(getItem().toString());
            setGraphic(getTreeItem().getGraphic());
        }

        @Override
        public void updateItem(TreeCellWrapper item, boolean empty) {
            // Cells are reused for different rows, so an empty cell is cleared of both text and
            // graphic.
            super.updateItem(item, empty);
            if (empty) {
                setText(null);
                setGraphic(null);
            } else {
                if (item != null) {
                    String text = item.toString();
                    if (!isEditing()) {
                        if (getItem().isOnline()) {
                            setTextFill(Color.BLACK);
                        } else {
                            setTextFill(COLOR_OFFLINE);
                        }
                        setText(text);
                        // After super.updateItem the cell's graphic is the checkbox that
                        // CheckBoxTreeCell set up, so reusing it keeps the checkbox next to the
                        // label.
                        setGraphic(super.getGraphic());
                        return;
                    } else {
                        if (textField != null) {
                            textField.setText(text);
                        }
                    }
                }
                // Reached during editing, and for a non-empty cell with a null item; both show the
                // text field as the graphic.
                setText(null);
                setGraphic(textField);
            }
        }

        /**
         * Same Enter and Escape handling as in TreeCellTextField: the rename is committed, then
         * every registered view updates the affected device, or all devices for other rows.
         */
        private void createTextField() {
            textField = new TextField(getItem().getName());
            textField.setOnKeyReleased(new EventHandler<KeyEvent>() {

                @Override
                public void handle(KeyEvent t) {
                    TreeCellWrapper treeCellWrapper = getItem();
                    if (t.getCode() == KeyCode.ENTER && treeCellWrapper.isEditable()) {
                        treeCellWrapper.setName(textField.getText());
                        commitEdit(treeCellWrapper);
                        if (treeCellWrapper.isBusDevice()) {
                            for (ModuleTreeview instance : myInstances) {
                                instance.updateDevice(treeCellWrapper.getBusDevice());
                            }
                        } else if (treeCellWrapper.isBusFeature()) {
                            for (ModuleTreeview instance : myInstances) {
                                instance.updateDevice(treeCellWrapper.getBusFeature().getDevice());
                            }
                        } else {
                            for (ModuleTreeview instance : myInstances) {
                                instance.updateAllDevices();
                            }
                        }
                    } else if (t.getCode() == KeyCode.ESCAPE) {
                        cancelEdit();
                    }
                }
            });
        }
    }
}
