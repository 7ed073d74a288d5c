#!/bin/bash
# Starts the program from the build (run `mvn -B install -DskipTests` at the root first).
# The installation folder is 026_obis: PublisherSelect.properties and BuildedJars/ (the helper services) are read there.
# The native plot-language and legend detection stand-ins are loaded from stubs/native/target/native.
# Extra arguments go to java before the main class (e.g. -Dcom.syveno.publisher.client.RunMode=Demonstrator);
# PUBLISHER_ARGS holds the program's own command line (e.g. "/list"); PUBLISHER_MAIN another main class
# (com.syveno.publisher.client.ui.launch.PublisherStubLauncher, the older entry point).
# Without a display, run it under Xvfb: xvfb-run -a -s "-screen 0 1920x1080x24" 026_obis/start.sh
set -e
cd "$(dirname "$0")"
[ -f target/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/cp.txt
mkdir -p BuildedJars
ln -sf ../../stubs/poker-rest/target/poker-rest.jar ../../stubs/datalogics-rest/target/datalogics-rest.jar BuildedJars/
FX=$(tr ':' '\n' < target/cp.txt | grep 'openjfx.*-linux' | paste -sd:)
exec java --module-path "$FX" --add-modules javafx.controls,javafx.fxml,javafx.swing,javafx.web \
	--add-exports javafx.graphics/com.sun.javafx.application=ALL-UNNAMED --add-exports javafx.graphics/com.sun.glass.ui=ALL-UNNAMED \
	--add-exports javafx.controls/com.sun.javafx.scene.control=ALL-UNNAMED --add-exports javafx.controls/com.sun.javafx.scene.control.skin=ALL-UNNAMED \
	--add-exports java.base/sun.security.provider.certpath=ALL-UNNAMED --add-exports java.base/sun.security.validator=ALL-UNNAMED \
	--add-exports java.base/sun.security.action=ALL-UNNAMED --add-exports java.base/sun.reflect.generics.reflectiveObjects=ALL-UNNAMED \
	-Doce.publisher.Installation.Path="$PWD" -Djava.library.path="$PWD/../stubs/native/target/native" \
	-Dops.documentsStorageFolder="$HOME/.PublisherSelect3/documents" "$@" \
	-cp target/026_obis-1.0-SNAPSHOT.jar:$(cat target/cp.txt) ${PUBLISHER_MAIN:-com.syveno.publisher.client.ui.obis.launch.PublisherSelectLauncher} $PUBLISHER_ARGS
